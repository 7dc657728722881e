/*
 * Rejects an empty choice in a select-one field with a warning-level message.
 */
package br.com.ralronex.portalarrecadacao.validator;

import br.com.ralronex.util.string.EloStringUtils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Validador para campos selectOne's
 */
@FacesValidator("selectOneValidator")
public class SelectOneValidator implements Validator {

	/**
	 * Only String values are tested: null, or a converted object such as an Integer, is not an
	 * instance of String and so passes; an empty String queues the warning under "validacao" and
	 * throws it.
	 */
	@Override
	public void validate(FacesContext facesContext, UIComponent component, Object value) throws ValidatorException {
		
		if (value instanceof String && EloStringUtils.isEmpty(value.toString())) {
			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_WARN, "Atenção", "Selecione uma opção válida!");
			FacesContext.getCurrentInstance().addMessage("validacao", message);
			throw new ValidatorException(message);
		}
		
	}

}
