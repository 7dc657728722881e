/*
 * Saves an activity prohibition. The caller supplies the entity through setProibicaoAtividade,
 * then execute hands it unchanged to SrvProibicao.salvarProibicaoAtividade. Prototype scope gives
 * each bean lookup its own instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.service.SrvProibicao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarProibicaoAtividade")
public class CommandSalvarProibicaoAtividadeImpl implements CommandSalvarProibicaoAtividade {
	
	@Resource
	private SrvProibicao srvProibicao;
	/**
	 * Set before execute; if it is never set, null is passed to the service.
	 */
	private ProibicaoAtividadeEntity proibicaoAtividade;
	
	@Override
	public void execute() throws BaseException {
		// Validation and persistence rules belong to the service; this method returns nothing.
		srvProibicao.salvarProibicaoAtividade(proibicaoAtividade);
	}

	@Override
	public void setProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) {
		this.proibicaoAtividade = proibicaoAtividade;
	}
}
