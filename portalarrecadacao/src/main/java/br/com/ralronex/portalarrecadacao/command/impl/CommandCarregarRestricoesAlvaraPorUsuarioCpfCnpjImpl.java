/*
 * Loads a UsuarioEntity by the usuarioOuCpfCnpj string together with its cadastroRestricoesAlvaras
 * and usuarioSeletores collections. execute fails with UsuarioNaoEncontradoException when the
 * repository returns null, and otherwise forces both collections to load before getUsuario hands
 * the user out. Call setUsuarioOuCpfCnpj before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj;
import br.com.ralronex.portalarrecadacao.exception.UsuarioNaoEncontradoException;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarRestricoesAlvaraPorUsuarioCpfCnpj")
@Scope("prototype")
public class CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpjImpl implements CommandCarregarRestricoesAlvaraPorUsuarioCpfCnpj {

	@Resource
	private RepositoryUsuario repositoryUsuario;
	
	private UsuarioEntity usuario;
	
	private String usuarioOuCpfCnpj;
	
	public void execute() throws BaseException {
		this.usuario = repositoryUsuario.getRestricoesAlvaraPorUsuarioCpfCnpj(usuarioOuCpfCnpj);
		// This null check must come before the Hibernate.initialize calls, which dereference
		// usuario; on failure the field remains null.
		if(this.usuario == null) {
			throw new UsuarioNaoEncontradoException("Usuário não encontrado");
		}
		
		// Both collections are loaded here, inside execute, so later readers of getUsuario get
		// them filled without a lazy load.
		Hibernate.initialize(this.usuario.getCadastroRestricoesAlvaras());
		Hibernate.initialize(this.usuario.getUsuarioSeletores());
	}

	@Override
	public void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj) {
		this.usuarioOuCpfCnpj = usuarioOuCpfCnpj;
		
	}

	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}

}
