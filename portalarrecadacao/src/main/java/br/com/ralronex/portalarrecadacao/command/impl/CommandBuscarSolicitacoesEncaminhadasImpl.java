/*
 * Loads the forwarded solicitations that match a filter straight from the repository, then has
 * Hibernate load each one's event collection before handing the list back. The caller sets the
 * filter, calls execute, then reads the list, which is null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarSolicitacoesEncaminhadas;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoEncaminhada;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarSolicitacoesEncaminhadas
 */
@EloCommand("commandBuscarSolicitacoesEncaminhadas")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarSolicitacoesEncaminhadasImpl implements CommandBuscarSolicitacoesEncaminhadas {

	public void execute() throws BaseException {
		// The loop below walks this result directly, so the repository must return a list and not
		// null.
		this.solicitacoesEncaminhadas = this.repositorySolicitacaoEncaminhada.buscarSolicitacoes(filtro);

		for (SolicitacaoEncaminhadaEntity solicitacao : solicitacoesEncaminhadas) {
			// Only event collections that the check reports as non-empty are initialized; the
			// others are left as they are.
			if (!EloListUtils.safeIsEmpty(solicitacao.getEventos())) {
				// Hibernate.initialize loads the lazy collection now, so callers can read the
				// events after the session that loaded the solicitation has closed.
				Hibernate.initialize(solicitacao.getEventos());
			}
		}
	}

	@Override
	public void setFiltro(final FiltroSolicitacaoEncaminhada filtro) {
		this.filtro = filtro;
	}

	@Override
	public List<SolicitacaoEncaminhadaEntity> getSolicitacoesEncaminhadas() {
		return this.solicitacoesEncaminhadas;
	}

	/**
	 * @see RepositorySolicitacaoEncaminhada
	 */
	@Resource
	RepositorySolicitacaoEncaminhada repositorySolicitacaoEncaminhada;

	/**
	 * Filtro para a busca
	 */
	private FiltroSolicitacaoEncaminhada filtro;

	/**
	 * Resultado da busca das solicitacoes
	 */
	private List<SolicitacaoEncaminhadaEntity> solicitacoesEncaminhadas;

}
