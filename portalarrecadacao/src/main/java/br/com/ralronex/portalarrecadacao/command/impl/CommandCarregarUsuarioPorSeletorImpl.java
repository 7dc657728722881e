/*
 * Runs a filtered user search: the caller supplies a HashMapEloFilter with setFilter, and execute
 * passes it to the repository's carregarUsuariosPorSeletor. The resulting list is kept for
 * getUsuarios. No associations are initialized here.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuarioPorSeletor;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarUsuarioPorSeletor")
public class CommandCarregarUsuarioPorSeletorImpl implements CommandCarregarUsuarioPorSeletor {

	private List<UsuarioEntity> usuarios;
	/**
	 * Filter criteria stored as given and read only during execute.
	 */
	private HashMapEloFilter filtros;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	@Override
	public void setFilter(HashMapEloFilter filtros) {
		this.filtros = filtros;
	}

	@Override
	public List<UsuarioEntity> getUsuarios() {
		return this.usuarios;
	}

	/**
	 * Each call replaces the list, and the getter returns null before the first call.
	 */
	public void execute() throws BaseException {
		this.usuarios = repositoryUsuario.carregarUsuariosPorSeletor(this.filtros);
	}

}
