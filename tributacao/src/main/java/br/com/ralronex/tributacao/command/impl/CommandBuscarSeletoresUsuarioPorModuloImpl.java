/*
 * Finds the selectors held by one user in one module: the caller hands over a UsuarioEntity and a
 * Modulo through the setters, execute delegates to
 * repositoryUsuario.buscarSeletoresUsuarioPorModulo, and getSeletores returns the list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandBuscarSeletoresUsuarioPorModulo;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscarSeletoresUsuarioPorModulo")
public class CommandBuscarSeletoresUsuarioPorModuloImpl implements CommandBuscarSeletoresUsuarioPorModulo {

	/**
	 * The setters keep the object references they are given, so any change made to these objects
	 * before execute is what the repository receives.
	 */
	private UsuarioEntity usuario;
	private Modulo modulo;
	private List<SeletorEntity> seletores;
	
	@Resource private RepositoryUsuario repositoryUsuario;
	
	@Override
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	@Override
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}

	@Override
	public List<SeletorEntity> getSeletores() {
		// Null before execute has run.
		return seletores;
	}

	public void execute() throws BaseException {
		seletores = repositoryUsuario.buscarSeletoresUsuarioPorModulo(usuario, modulo);
		
	}

}
