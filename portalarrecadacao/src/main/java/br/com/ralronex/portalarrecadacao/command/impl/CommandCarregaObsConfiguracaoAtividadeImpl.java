/*
 * Reads all activity configuration observations with the repository's findAll when execute runs,
 * and getObservacoes returns that list; before execute it returns null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObsConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaObsConfiguracaoAtividade")
public class CommandCarregaObsConfiguracaoAtividadeImpl implements
		CommandCarregaObsConfiguracaoAtividade {
	
	/**
	 * Replaced as a whole on each execute, and nothing else writes it.
	 */
	private List<ObservacaoConfiguracaoAtividadeEntity> observacoes;
	
	@Resource
	private RepositoryObservacaoConfiguracaoAtividade repositoryObservacaoConfiguracaoAtividade;

	public void execute() throws BaseException {
		observacoes = repositoryObservacaoConfiguracaoAtividade.findAll();
	}

	/**
	 * Returns the stored reference directly, so changes a caller makes to the list are seen by
	 * later callers of this instance.
	 */
	@Override
	public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes() {
		return observacoes;
	}

}
