/*
 * Prototype-scoped command that calls SrvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento
 * for a SolicitacaoRedeSimEntity, passing a SituacaoConsultaPreviaRedeSimEnum and an optional
 * observation. Setters supply the three values, and execute forwards them and returns nothing.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAddHistoricoDeAndamento;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandAddHistoricoDeAndamento")
@Scope("prototype")
public class CommandAddHistoricoDeAndamentoImpl implements CommandAddHistoricoDeAndamento {

	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	private SituacaoConsultaPreviaRedeSimEnum situacao;

	/**
	 * This field is null rather than Optional.empty() until setObservacao is called, and it is
	 * forwarded in whichever state it is in.
	 */
	private Optional<String> obs;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Override
	public void execute() throws BaseException {
		// The fourth argument is always null, because this command has no setter for it.
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim, situacao, obs, null);
	}

	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	@Override
	public void setSituacao(SituacaoConsultaPreviaRedeSimEnum situacao) {
		this.situacao = situacao;
	}

	@Override
	public void setObservacao(Optional<String> obs) {
		this.obs = obs;
	}

}
