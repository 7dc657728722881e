/*
 * Asks the RedeSim alvara service to generate a municipal registration for the request that was
 * set and records whether the service reported creating a new document. The request must be set
 * before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGerarInscricaoMunicipal;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGerarInscricaoMunicipal")
@Scope("prototype")
public class CommandGerarInscricaoMunicipalImpl implements CommandGerarInscricaoMunicipal {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	/**
	 * Holds the service's boolean result; it is false before execute because boolean fields
	 * default to false.
	 */
	private boolean geradoNovoDocumento;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Override
	public void execute() throws BaseException {
		geradoNovoDocumento = srvSolicitacaoAlvaraRedeSim.gerarInscricaoMunicipal(solicitacaoAlvara);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public boolean isGeradoNovoDocumento() {
		// Returns false both when the service returned false and when execute has not been called
		// yet.
		return geradoNovoDocumento;
	}
}
