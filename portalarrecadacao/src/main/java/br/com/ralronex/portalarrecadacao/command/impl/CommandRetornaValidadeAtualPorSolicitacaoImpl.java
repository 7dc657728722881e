/*
 * Looks up the validity records for a permit request through the validity repository and keeps
 * them for the caller. setSolicitacaoAlvara supplies the request, execute runs
 * retornaValidadeBySolicitacao, and getSolicitacoesAlvaraValidade returns the stored list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValidadeAtualPorSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRetornaValidadeAtualPorSolicitacao")
public class CommandRetornaValidadeAtualPorSolicitacaoImpl implements CommandRetornaValidadeAtualPorSolicitacao {

	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Holds the repository result as it came back; it stays null until execute runs.
	 */
	private List<SolicitacaoAlvaraValidadeEntity> listaValidadeAtual;
	
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;
	
	@Override
	public void execute() throws BaseException {
		// Each run replaces the previous list rather than merging with it, so a second request set
		// between runs gives only that request's records.
		listaValidadeAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public List<SolicitacaoAlvaraValidadeEntity> getSolicitacoesAlvaraValidade() {
		return listaValidadeAtual;
	}

}
