/*
 * Lists alvara requests matching the criteria in a SolicitacaoAlvaraVo: setSolicitacaoAlvaraVo
 * stores the criteria, execute runs the repository search and then initializes the data of each
 * request found, and getSolicitacoes returns that list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacaoPorCpfCnpj;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaSolicitacaoPorCpfCnpj")
public class CommandBuscaSolicitacaoPorCpfCnpjImpl implements CommandBuscaSolicitacaoPorCpfCnpj {

	/**
	 * Null until execute runs.
	 */
	private List<SolicitacaoAlvaraEntity> solicitacoes;

	private SolicitacaoAlvaraVo solicitacaoVo;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Override
	public void execute() {

		solicitacoes = this.repositorySolicitacaoAlvara.buscaSolicitacaoPorCpfCnpj(solicitacaoVo);
		// Each entity is initialized through the repository so callers get its data loaded; when
		// the helper reports the result empty, the loop is skipped.
		if (!EloListUtils.safeIsEmpty(solicitacoes)) {
			for (SolicitacaoAlvaraEntity solicitacao: solicitacoes) {
				this.repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(solicitacao);
			}
		}

	}

	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacoes() {
		return solicitacoes;
	}

	@Override
	public void setSolicitacaoAlvaraVo(SolicitacaoAlvaraVo vo) {
		this.solicitacaoVo = vo;
	}

}
