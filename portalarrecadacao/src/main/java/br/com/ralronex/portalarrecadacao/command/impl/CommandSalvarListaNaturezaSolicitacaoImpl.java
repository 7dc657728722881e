/*
 * Saves a whole list of NaturezaSolicitacaoAlvaraEntity in a single repository call, using the
 * saveOrUpdate form that takes a list instead of looping item by item. Nothing is kept afterwards,
 * and no getter exposes the result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarListaNaturezaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarListaNaturezaSolicitacao")
public class CommandSalvarListaNaturezaSolicitacaoImpl implements CommandSalvarListaNaturezaSolicitacao {

	@Resource
	private RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;

	@Override
	public void execute() throws BaseException {

		// The list goes to the repository exactly as set, null if setNaturezas was never called.
		// How null or empty lists are handled is up to the repository.
		this.repositoryNaturezaSolicitacaoAlvara.saveOrUpdate(naturezas);
	}

	@Override
	public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas) {
		this.naturezas = naturezas;
	}
}
