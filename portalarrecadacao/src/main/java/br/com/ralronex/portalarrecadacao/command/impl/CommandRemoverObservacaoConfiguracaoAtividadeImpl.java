/*
 * Deletes one activity-configuration observation through its repository. The caller passes the
 * entity to setObservacao and then calls execute, which hands that same reference to the
 * repository's remove. Because the bean is prototype-scoped in Spring, each request for it from
 * the container gets a new instance, so the stored entity is not shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverObservacaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandRemoverObservacaoConfiguracaoAtividade")
@Scope("prototype")
public class CommandRemoverObservacaoConfiguracaoAtividadeImpl implements CommandRemoverObservacaoConfiguracaoAtividade {

	@Resource
	private RepositoryObservacaoConfiguracaoAtividade repositoryObservacaoConfiguracaoAtividade;
	private ObservacaoConfiguracaoAtividadeEntity observacao;
	
	public CommandRemoverObservacaoConfiguracaoAtividadeImpl() { }

	@Override
	public void execute() throws BaseException {
		// Uses whatever setObservacao stored last; if the setter was never called, the field is
		// still null and null is what gets passed.
		repositoryObservacaoConfiguracaoAtividade.remove(observacao);
	}

	@Override
	public void setObservacao(ObservacaoConfiguracaoAtividadeEntity obs) {
		observacao = obs;		
	}
	
}
