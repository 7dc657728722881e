/*
 * Deletes one activity-prohibition record. setProibicaoAtividade stores the
 * ProibicaoAtividadeEntity, and execute passes it to SrvProibicao.excluirProibicaoAtividade. With
 * prototype scope each bean lookup yields a fresh instance, so the stored entity is not shared
 * between lookups.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.service.SrvProibicao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirProibicaoAtividade")
public class CommandExcluirProibicaoAtividadeImpl implements CommandExcluirProibicaoAtividade {
	
	@Resource
	private SrvProibicao srvProibicao;
	
	private ProibicaoAtividadeEntity proibicaoAtividade;
	
	public void execute() throws BaseException {
		// Any failure comes from the service and propagates unchanged to the caller.
		srvProibicao.excluirProibicaoAtividade(proibicaoAtividade);
	}

	@Override
	public void setProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) {
		this.proibicaoAtividade = proibicaoAtividade;
	}

}
