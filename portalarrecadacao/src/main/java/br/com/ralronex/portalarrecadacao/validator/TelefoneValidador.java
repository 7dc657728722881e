/*
 * Rejects phone numbers with fewer than ten characters once spaces, parentheses and hyphens are
 * removed; validate and the static validarTelefone share one static message id.
 */
package br.com.ralronex.portalarrecadacao.validator;

import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.util.string.EloStringUtils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator("telefoneValidador")
public class TelefoneValidador implements Validator {

	private static final String ID_MESSAGE_DEFAULT = "validacao";
	private static final String MENSAGEM_VALIDACAO = "Telefone Inválido";
	private static final Integer TELEFONE_LENGTH = 10;
	
	/**
	 * Static, so calling setIdMessage on any instance changes the id used by every instance and by
	 * validarTelefone.
	 */
	static String idMessage = ID_MESSAGE_DEFAULT;

	public void setIdMessage(String idMessage) {
		TelefoneValidador.idMessage = idMessage;
	}

	@Override
	public void validate(FacesContext facesContext, UIComponent component, Object value) {

		String telefone = (String) value;

		if (!validarTelefone(telefone)) {

			FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, MENSAGEM_VALIDACAO, "");
			throw new ValidatorException(message);
		}

	}

	public static boolean validarTelefone( String telefone ) {
		
		// A null argument throws NullPointerException here, and characters other than whitespace,
		// parentheses and hyphens, such as dots or a plus sign, stay in the text and count toward
		// the length.
		telefone = telefone.replaceAll("[\\s()-]", "");
		
		// Example: "(11) 2345-678" becomes "112345678", nine characters, and fails, while "(11)
		// 2345-6789" gives ten and passes; there is no upper limit.
		if (!EloStringUtils.isEmpty(telefone) && telefone.length() < TELEFONE_LENGTH) {
			ShowMessage.addErrorMessage(idMessage, MENSAGEM_VALIDACAO);
			return false;
		}

		return true;
	}

}
