/*
 * Contract for validating a CPF, a CNPJ, or either one.
 */
package br.com.ralronex.util.service;

public interface SrvValidarCnpjCpf {

	boolean validarCpf(String cpf);
	
	boolean validarCnpj(String cnpj);
	
	boolean validarCnpjCpf(String cnpjCpf);
	
}
