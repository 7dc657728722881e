/*
 * Finds a user by CNPJ/CPF through RepositoryUsuario.verificaLoginByCnpjCpf. The caller sets the
 * document number with setCnpjCpf, calls execute, then reads the user from getUsuario. No
 * associations of the loaded user are touched afterwards.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandVerificaLogin;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Comando que busca um usuário pelo cnpj/cpf.
 */
@Scope(value = "prototype")
@EloCommand(value = "commandVerificaLogin")
public class CommandVerificaLoginImpl implements CommandVerificaLogin {
	
	// Repository
	@Resource
	private RepositoryUsuario repositoryUsuario;
	
	// Parâmetros
	private String cnpjCpf;
	
	//Resultado
	private UsuarioEntity usuario;

	@Override
	public void execute() throws BaseException {
		
		// The string reaches the repository exactly as set, with no trimming or format check. The
		// result replaces any user found by an earlier run.
		this.usuario = this.repositoryUsuario.verificaLoginByCnpjCpf(this.cnpjCpf);
	}
	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandVerificaLogin#setCnpjCpf(java.lang.String)
	 */
	@Override
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}
	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandVerificaLogin#getUsuario()
	 */
	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}
	
}
