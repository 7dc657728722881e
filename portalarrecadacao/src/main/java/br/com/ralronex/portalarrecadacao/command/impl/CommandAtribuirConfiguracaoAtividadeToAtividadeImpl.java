/*
 * Applies a ConfiguracaoAtividadeEntity to an Atividade through
 * SrvConfiguracaoAtividade.atribuirConfiguracaoAtividadeToAtividade; both setters run first,
 * execute stores the service's returned Atividade, and getAtividade reads it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtribuirConfiguracaoAtividadeToAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAtribuirConfiguracaoAtividadeToAtividade")
@Scope("prototype")
public class CommandAtribuirConfiguracaoAtividadeToAtividadeImpl implements CommandAtribuirConfiguracaoAtividadeToAtividade {
	
	@Resource
	private SrvConfiguracaoAtividade srvConfiguracaoAtividade;
	
	/**
	 * Serves as both input and output: set by setAtividade, then replaced by the service's result.
	 */
	private Atividade atividade;
	
	private ConfiguracaoAtividadeEntity configuracaoAtividade;

	@Override
	public void execute() throws BaseException {
		// After this line getAtividade returns the service's Atividade, which may differ from the
		// one passed to setAtividade.
		atividade = srvConfiguracaoAtividade.atribuirConfiguracaoAtividadeToAtividade(atividade,configuracaoAtividade);
	}

	@Override
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;		
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	@Override
	public Atividade getAtividade() {
		return atividade;
	}

}
