/*
 * Searches general parameters by a text term within a module, and saves a single parameter. Each
 * call passes straight to the repository with no checks of its own.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.service.SrvParametroGeral;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import javax.annotation.Resource;

@EloService
public class SrvParametroGeralImpl implements SrvParametroGeral {

	/**
	 * Fixed serialization version id, so serialized instances stay compatible while the class
	 * shape is unchanged.
	 */
	private static final long serialVersionUID = 6627927436246242966L;

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	@Override
	public List<ParametroGeralEntity> carregarParametrosPorDescricaoNomeParametro(String busca, Modulo modulo) {
		return repositoryParametroGeral.carregarParametrosPorDescricaoNomeParametro(busca, modulo);
	}

	@Override
	public void salvar(ParametroGeralEntity parametro) {
		repositoryParametroGeral.saveOrUpdate(parametro);
	}
}
