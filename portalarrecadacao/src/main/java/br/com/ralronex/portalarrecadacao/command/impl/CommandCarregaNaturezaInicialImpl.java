/*
 * Loads the initial nature of an alvara request through the repository's carregaNaturezaInicial
 * during execute and exposes it through getNaturezaSolicitacao. Two extra setters let a caller
 * place a value or a repository by hand instead of relying on execute and @Resource injection.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaNaturezaInicial;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaNaturezaInicial")
@Scope(value="prototype")
public class CommandCarregaNaturezaInicialImpl implements
		CommandCarregaNaturezaInicial {
	
	private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;
	
	@Resource
	private RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

	public void execute() throws BaseException {
		naturezaSolicitacao = repositoryNaturezaSolicitacaoAlvara.carregaNaturezaInicial();
	}

	@Override
	public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao() {
		return naturezaSolicitacao;
	}

	/**
	 * A value set here is replaced when execute runs afterwards.
	 */
	public void setNaturezaSolicitacao(
			NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
		this.naturezaSolicitacao = naturezaSolicitacao;
	}
	
	public void setRepositoryNaturezaSolicitacaoAlvara(
			RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara) {
		this.repositoryNaturezaSolicitacaoAlvara = repositoryNaturezaSolicitacaoAlvara;
	}

}
