/*
 * Pluggable backend that performs the actual CPF and CNPJ checks.
 */
package br.com.ralronex.util.service.providers;

public interface ValidarCnpjCpfProvider {

	boolean validarCpf(String cpf);
	
	boolean validarCnpj(String cnpj);
	
}
