package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.util.service.providers.impl.ValidarCnpjCpfCaelumProvider;

/**
 * Check digits of a CPF or a CNPJ, through the Caelum provider of the util part.
 */
public class SrvValidaCpfImpl {

	public static boolean isValidCPF(String cpf) {
		return new ValidarCnpjCpfCaelumProvider().validarCpf(cpf);
	}

	public static boolean isValidCNPJ(String cnpj) {
		return new ValidarCnpjCpfCaelumProvider().validarCnpj(cnpj);
	}
}
