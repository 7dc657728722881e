/*
 * Prototype-scoped command that looks up the ConfiguracaoHorarioEspecialAtividadeEntity for one
 * AtividadeEntity by calling the repository directly, with no service layer in between. The caller
 * sets the atividade, runs execute and then reads the configuration.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarConfiguracaoHorarioEspecialAtividade")
@Scope("prototype")
public class CommandCarregarConfiguracaoHorarioEspecialAtividadeImpl implements CommandCarregarConfiguracaoHorarioEspecialAtividade {

	private AtividadeEntity atividade;
	/**
	 * Holds the repository result from the last execute and stays null until execute runs.
	 */
	private ConfiguracaoHorarioEspecialAtividadeEntity configuracaoAtividadeHorarioEspecial;
	
	@Resource
	private RepositoryConfiguracaoHorarioEspecialAtividade repositoryConfiguracaoHorarioEspecialAtividade;
	
	@Override
	public void execute() throws BaseException {
		// Uses the atividade set last, and if setAtividade was never called the repository
		// receives null.
		configuracaoAtividadeHorarioEspecial = repositoryConfiguracaoHorarioEspecialAtividade.getConfiguracaoHorarioEspecialAtividade(atividade);
	}

	@Override
	public ConfiguracaoHorarioEspecialAtividadeEntity getConfiguracaoHorarioEspecialAtividade() {
		return configuracaoAtividadeHorarioEspecial;
	}

	@Override
	public void setAtividade(AtividadeEntity atividade) {
		this.atividade = atividade;
	}

}
