/*
 * Rejects an invalid CPF in a JSF field registered as cpfValidador, building a fresh provider and
 * service on every call and keeping no state between calls.
 */
package br.com.ralronex.portalarrecadacao.validator;

import br.com.ralronex.util.service.impl.SrvValidarCnpjCpfImpl;
import br.com.ralronex.util.service.providers.ValidarCnpjCpfProvider;
import br.com.ralronex.util.service.providers.impl.ValidarCnpjCpfCaelumProvider;
import br.com.ralronex.util.string.EloStringUtils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("cpfValidador")
public class CpfValidador implements Validator{

	@Override
	public void validate(FacesContext context, UIComponent component,
			Object value)  {
		ValidarCnpjCpfProvider provider = new ValidarCnpjCpfCaelumProvider();
		SrvValidarCnpjCpfImpl service = new SrvValidarCnpjCpfImpl();
		service.setProvider(provider);
		String cpf = (String)value;
		
		// Empty input is accepted, and the CPF check runs only on non-empty text; on failure the
		// message is queued under the client id "validacao" before the same message is thrown
		// inside the ValidatorException.
		if(!EloStringUtils.isEmpty(cpf) && !service.validarCpf(cpf)){
			
			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, "CPF Inválido", "");
			FacesContext.getCurrentInstance().addMessage("validacao", message);
			
			throw new ValidatorException(message);
		}
		
	}

}
