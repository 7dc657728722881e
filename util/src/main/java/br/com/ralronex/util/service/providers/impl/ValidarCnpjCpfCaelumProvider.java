/*
 * Checks CPF and CNPJ with the Caelum Stella validators; input is trimmed and formatted by
 * EloStringUtils first, a formatting failure is logged and gives false, and a value is valid when
 * the validator returns no messages.
 */
package br.com.ralronex.util.service.providers.impl;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.service.providers.ValidarCnpjCpfProvider;
import br.com.ralronex.util.string.EloStringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidarCnpjCpfCaelumProvider implements ValidarCnpjCpfProvider {

	protected transient Log logger = LogFactory.getLog(getClass());
	
	@Override
	public boolean validarCpf(String cpf) {
		// The true flag tells the validator to expect formatted input, which is why the value is
		// formatted beforehand.
		CPFValidator validator = new CPFValidator(true);
		String formatedCpf;
		
		try {
			formatedCpf = EloStringUtils.formatCpf(EloStringUtils.safeTrim(cpf));
		} catch (FormatError e) {
			logger.error(e.getLocalizedMessage(), e);
			return false;
		}
		
		// invalidMessagesFor reports problems as a list instead of throwing, so an empty list
		// means valid.
		return validator.invalidMessagesFor(formatedCpf).size() == 0;
	}

	@Override
	public boolean validarCnpj(String cnpj) {
		CNPJValidator validator = new CNPJValidator(true);
		String formatedCnpj;
		
		try {
			formatedCnpj = EloStringUtils.formatCnpj(EloStringUtils.safeTrim(cnpj));
		} catch (FormatError e) {
			logger.error(e.getLocalizedMessage(), e);
			return false;
		}
		
		return validator.invalidMessagesFor(formatedCnpj).size() == 0;
	}

}
