/*
 * Checks a CPF or CNPJ text as the JSF validator registered as cpfCnpjValidador, handing the
 * check-digit work to SrvValidarCnpjCpfImpl fed by a ValidarCnpjCpfCaelumProvider. Both validate
 * and validarCpfCnpj run iniciarAtributos first, so the service has its provider set before each
 * use, and limpaAtributos drops both objects so the next call rebuilds them. On rejection
 * validarCpfCnpj queues an error under idMessage, and validate then also throws
 * ValidatorException.
 */
package br.com.ralronex.portalarrecadacao.validator;

import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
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

@FacesValidator("cpfCnpjValidador")
public class CpfCnpjValidador implements Validator{

	public static final String ID_MESSAGE_DEFAULT = "validacao";
	ValidarCnpjCpfProvider provider; 
	SrvValidarCnpjCpfImpl service;
	String idMessage = ID_MESSAGE_DEFAULT;
	
	public CpfCnpjValidador() {
		iniciarAtributos();
	}
	
	public void setIdMessage(String idMessage) {
		this.idMessage = idMessage;
	}
	
	@Override
	public void validate(FacesContext context, UIComponent component, Object value)  {
		
		iniciarAtributos();
		
		// The cast throws ClassCastException for a non-String value, and a value that
		// EloStringUtils.isEmpty accepts passes as valid.
		if(!(validarCpfCnpj((String)value)))	{
			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, "CPF/CNPJ Inválido", "");
			throw new ValidatorException(message);
		}
		
	}
	
	public boolean validarCpfCnpj( String cpfCnpj ) {
		
		iniciarAtributos();
		
		if (!EloStringUtils.isEmpty(cpfCnpj)) {
			if (service.validarCnpjCpf(cpfCnpj) == false || isCnpjZero(cpfCnpj)) {
				ShowMessage.addErrorMessage(idMessage, "CPF/CNPJ Inválido");
				return false;
			}
		}

		return true;
	}
	
	public void iniciarAtributos() {
		
		// When either object is missing, both are rebuilt and idMessage goes back to the default,
		// so an id set before limpaAtributos is lost.
		if (provider == null || service == null) {
			provider = new ValidarCnpjCpfCaelumProvider();
			service = new SrvValidarCnpjCpfImpl();
			idMessage = ID_MESSAGE_DEFAULT;
		}
		
		service.setProvider(provider);
	}
	
	public void limpaAtributos() {
		provider = null; 
		service = null;
		idMessage = ID_MESSAGE_DEFAULT;
	}
	
	public boolean isCnpjZero(String cnpj){
		// Only the bare 14 zeros match; a masked "00.000.000/0000-00" is not caught here.
		if (cnpj.equals("00000000000000")) {
			return true;
		}
		return false;
	}

}
