/*
 * Lists the user-selector records for one module and user name: setModulo and setUsuario fill the
 * two query fields, execute passes them to repositoryUsuarioSeletor.getUsuarioSeletor, and
 * getUsuarioSeletor returns the list it got.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandBuscaUsuarioSeletorByModuloUsuario;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuarioSeletor;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each caller its own instance, since the query fields and the list are
 * per-call state.
 */
@EloCommand("commandBuscaUsuarioSeletorByModuloUsuario")
@Scope("prototype")
public class CommandBuscaUsuarioSeletorByModuloUsuarioImpl implements CommandBuscaUsuarioSeletorByModuloUsuario {

	private String modulo;
	private String usuario;
	private List<UsuarioSeletorEntity> listaUsuarioSeletor;
	
	@Resource private RepositoryUsuarioSeletor repositoryUsuarioSeletor;
	
	public void execute() throws BaseException {
		listaUsuarioSeletor = repositoryUsuarioSeletor.getUsuarioSeletor(modulo, usuario);
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	@Override
	public List<UsuarioSeletorEntity> getUsuarioSeletor() {
		// Returns null until execute has run.
		return listaUsuarioSeletor;
	}

	@Override
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

}
