/*
 * Searches activity-configuration observations by description through the repository and keeps the
 * list for getObservacoes. setDescricao must be called before execute, and getObservacoes returns
 * null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPesquisaObsConfiguracaoAtividadePorDescricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPesquisaObsConfiguracaoAtividadePorDescricao")
@Scope("prototype")
public class CommandPesquisaObsConfiguracaoAtividadePorDescricaoImpl implements CommandPesquisaObsConfiguracaoAtividadePorDescricao{

	private List<ObservacaoConfiguracaoAtividadeEntity> observacoes;
	
	@Resource
	private RepositoryObservacaoConfiguracaoAtividade repositoryObservacaoConfiguracaoAtividade;
	
	private String descricao;
	
	@Override
	public void execute() throws BaseException {
		// Each run replaces the earlier result with whatever the repository returns for the
		// current description, so changing the description and running again overwrites the list.
		observacoes = repositoryObservacaoConfiguracaoAtividade.pesquisaPorDescricao(descricao);
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes() {
		return observacoes;
	}

}
