/*
 * Prototype-scoped command that hands a SolicitacaoAlvaraEntity to
 * SrvMontaObsAlvara.preencherVencimentoAlvara and keeps the returned list of
 * SolicitacaoAlvaraValidadeEntity for the caller. Callers call setSolicitacaoAlvara, then execute,
 * then getListaVencimentos, and the getter returns null before execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaVencimentoSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope makes Spring build a new instance for each lookup, so the request and result
 * fields held by one caller are not seen by another.
 */
@Scope("prototype")
@EloCommand("commandCarregaVencimentoSolicitacaoAlvara")
public class CommandCarregaVencimentoSolicitacaoAlvaraImpl implements CommandCarregaVencimentoSolicitacaoAlvara {
	
	private List<SolicitacaoAlvaraValidadeEntity> listaSolicitacaoAlvaraValidade;
	
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource 
	private SrvMontaObsAlvara srvMontaObsAlvara;

	public void execute() throws BaseException {
		listaSolicitacaoAlvaraValidade = srvMontaObsAlvara.preencherVencimentoAlvara(solicitacaoAlvara);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}
	
	@Override
	public List<SolicitacaoAlvaraValidadeEntity> getListaVencimentos() {
		return this.listaSolicitacaoAlvaraValidade;
	}
}
