/*
 * Fetches alvará request natures through the repository's carregarTodasExcetoInicial query on
 * execute and caches the list for getNaturezas. The command is prototype-scoped, so each caller's
 * fresh instance holds only the result of its own execute call.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodasNaturezasSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarTodasNaturezasSolicitacao")
@Scope("prototype")
public class CommandCarregarTodasNaturezasSolicitacaoImpl implements CommandCarregarTodasNaturezasSolicitacao{

	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;
	
	@Resource
	private RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;
	
	/**
	 * Each call replaces the cached list, and the getter yields null if execute never ran.
	 */
	public void execute() throws BaseException {
		this.naturezas = repositoryNaturezaSolicitacaoAlvara.carregarTodasExcetoInicial();
	}

	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas() {
		return this.naturezas;
	}	
}
