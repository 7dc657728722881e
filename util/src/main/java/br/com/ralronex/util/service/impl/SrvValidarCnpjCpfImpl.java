/*
 * Hands CPF and CNPJ checks to a ValidarCnpjCpfProvider given by constructor or setter; the
 * combined check strips punctuation first.
 */
package br.com.ralronex.util.service.impl;

import br.com.ralronex.util.service.SrvValidarCnpjCpf;
import br.com.ralronex.util.service.providers.ValidarCnpjCpfProvider;
import br.com.ralronex.util.string.EloStringUtils;

public class SrvValidarCnpjCpfImpl implements SrvValidarCnpjCpf {

	private ValidarCnpjCpfProvider provider;
	
	/**
	 * Leaves provider null, so setProvider must run before any validation or it throws
	 * NullPointerException.
	 */
	public SrvValidarCnpjCpfImpl() {}

	public SrvValidarCnpjCpfImpl(ValidarCnpjCpfProvider v) {
		this.provider=v;
	}
	
	public ValidarCnpjCpfProvider getProvider() {
		return provider;
	}

	public void setProvider(ValidarCnpjCpfProvider provider) {
		this.provider = provider;
	}

	public boolean validarCpf(String cpf) {
		return provider.validarCpf(cpf);
	}

	public boolean validarCnpj(String cnpj) {
		return provider.validarCnpj(cnpj);
	}

	public boolean validarCnpjCpf(String cnpjCpf) {
		String cnpjCpfValidar = EloStringUtils.retiraChars(EloStringUtils.safeTrim(cnpjCpf), '.', '/', '-');

		// After stripping dots, slashes and hyphens, 11 characters go to validarCpf, 14 to
		// validarCnpj, and any other length returns false.
		switch (cnpjCpfValidar.length()) {
		case 11:
			return this.validarCpf(cnpjCpfValidar);
		case 14:
			return this.validarCnpj(cnpjCpfValidar);
		}

		return false;
	}

}
