/*
 * Gets the activity configuration observation text for one alvara request. setSolicitacaoAlvara
 * stores the request, execute passes it to SrvConsultaPrevia.getObservacaoConfiguracaoAtividade,
 * and getObservacao returns the string the service gave back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaObsConfiguracaoAtividadePorSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaObsConfiguracaoAtividadePorSolicitacao")
@Scope("prototype")
public class CommandCarregaObsConfiguracaoAtividadePorSolicitacaoImpl implements
		CommandCarregaObsConfiguracaoAtividadePorSolicitacao {

	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Null until execute runs, and it stays null if the service returns null.
	 */
	private String observacao = null;

	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;

	/**
	 * Whatever setSolicitacaoAlvara last stored, including null, goes to the service unchanged.
	 */
	public void execute() throws BaseException {
		observacao = srvConsultaPrevia
				.getObservacaoConfiguracaoAtividade(solicitacao);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public String getObservacao() {
		return observacao;
	}

}
