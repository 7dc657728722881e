package br.com.ralronex.util.service;

public interface SrvValidarCnpjCpf {

	boolean validarCpf(String cnpj);
	
	boolean validarCnpj(String cnpj);
	
	boolean validarCnpjCpf(String cnpjCpf);
	
}
