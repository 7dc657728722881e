/*
 * Builds an activity configuration from an activity type and an activity object by delegating to
 * the configuration service. Both setters feed execute, and the created configuration entity is
 * available through the getter afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCriarConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCriarConfiguracaoAtividade")
@Scope("prototype")
public class CommandCriarConfiguracaoAtividadeImpl implements CommandCriarConfiguracaoAtividade {

	@Resource
	private SrvConfiguracaoAtividade srvConfiguracaoAtividade;

	/**
	 * Both this and atividade are read only inside execute, so both setters must run before it.
	 */
	private TipoAtividadeEnum tipoAtividade;
	private Atividade atividade;
	private ConfiguracaoAtividadeEntity configuracaoAtividade;

	public void execute() throws BaseException {
		// Any input left unset reaches the service as null. A second execute replaces the stored
		// configuration with a new service result.
		configuracaoAtividade = srvConfiguracaoAtividade.criarConfiguracaoAtividade(tipoAtividade, atividade);
	}

	@Override
	public void setTipoAtividade(TipoAtividadeEnum tipoAtividade) {
		this.tipoAtividade = tipoAtividade;
	}

	@Override
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	@Override
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade() {
		// This is null until execute completes.
		return configuracaoAtividade;
	}

}
