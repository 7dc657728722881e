/*
 * Loads every laudo type observation with findAll during execute and keeps the list for
 * getObservacoes.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaObservacaoTipoLaudo")
@Scope(value="prototype")
public class CommandCarregaObservacaoTipoLaudoImpl implements
		CommandCarregaObservacaoTipoLaudo {
	
	/**
	 * Null until execute runs; the prototype scope gives each container request its own instance,
	 * so this result is not shared between lookups.
	 */
	private List<ObservacaoTipoLaudoEntity> observacoes;
	
	@Resource
	private RepositoryObservacaoTipoLaudo repositoryObservacaoTipoLaudo;

	public void execute() throws BaseException {
		observacoes = repositoryObservacaoTipoLaudo.findAll();
	}

	/**
	 * Performs no query and only hands back what the last execute stored.
	 */
	@Override
	public List<ObservacaoTipoLaudoEntity> getObservacoes() {
		return observacoes;
	}

}
