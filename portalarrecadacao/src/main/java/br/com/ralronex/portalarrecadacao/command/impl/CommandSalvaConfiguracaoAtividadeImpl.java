/*
 * Saves or updates an activity configuration through its repository and keeps the repository's
 * returned entity for the caller. The entity is passed in through setConfiguracaoAtividade;
 * execute runs saveOrUpdate, and getConfiguracaoAtividade returns the result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvaConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvaConfiguracaoAtividade")
@Scope("prototype")
public class CommandSalvaConfiguracaoAtividadeImpl implements CommandSalvaConfiguracaoAtividade {

	@Resource
	private RepositoryConfiguracaoAtividade repositoryConfiguracaoAtividade;
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	
	public CommandSalvaConfiguracaoAtividadeImpl(){ }

	@Override
	public void execute() throws BaseException {
		// Replaces the input with the entity saveOrUpdate returns. Code holding the object it
		// passed in should read the getter after execute instead of keeping its own reference.
		configuracaoAtividade = repositoryConfiguracaoAtividade.saveOrUpdate(configuracaoAtividade);
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity conf) {
		configuracaoAtividade = conf;		
	}

	@Override
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		return configuracaoAtividade;
	}

}
