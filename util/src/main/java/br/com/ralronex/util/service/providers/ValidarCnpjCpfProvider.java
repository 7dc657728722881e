package br.com.ralronex.util.service.providers;

public interface ValidarCnpjCpfProvider {

	boolean validarCpf(String cnpj);
	
	boolean validarCnpj(String cnpj);
	
}
