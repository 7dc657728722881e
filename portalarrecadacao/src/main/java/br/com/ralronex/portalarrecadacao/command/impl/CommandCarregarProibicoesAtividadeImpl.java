/*
 * Loads the ProibicaoAtividadeEntity list tied to one ConfiguracaoAtividadeEntity via
 * SrvProibicao. Callers set the activity configuration, call execute, and then read the result
 * through carregarProibicoesAtividade, which despite its name only returns the stored list and
 * queries nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarProibicoesAtividade;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.service.SrvProibicao;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarProibicoesAtividade")
public class CommandCarregarProibicoesAtividadeImpl implements CommandCarregarProibicoesAtividade {

	@Resource
	private SrvProibicao srvProibicao;
	
	/**
	 * The whole configuration entity goes to the service; set it before execute.
	 */
	private ConfiguracaoAtividadeEntity configuracaoAtividade;

	private List<ProibicaoAtividadeEntity> proibicoesAtividade;

	public void execute() throws BaseException {
		this.proibicoesAtividade = srvProibicao.carregarProibicoesPorAtividade(configuracaoAtividade);
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	@Override
	public List<ProibicaoAtividadeEntity> carregarProibicoesAtividade() {
		// Returns null unless execute has run; calling this repeatedly does not reload from the
		// service.
		return this.proibicoesAtividade;
	}

}
