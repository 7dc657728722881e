/*
 * Finds who is responsible for an alvara request by asking the request helper service. The caller
 * sets the request, runs execute, then reads the responsible-party value object from the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandDocumentoResponsavelSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandDocumentoResponsavelSolicitacaoAlvara")
@Scope("prototype")
public class CommandDocumentoResponsavelSolicitacaoAlvaraImpl implements CommandDocumentoResponsavelSolicitacaoAlvara {
	
	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	/**
	 * This holds the last execute result and is null before the first run.
	 */
	private ResponsavelSolicitacaoVo responsavelSolicitacao;

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara() {
		// Calling this before execute returns null, because only execute assigns the field.
		return responsavelSolicitacao;
	}

	public void execute() throws BaseException {
		// The request is passed as set, so setSolicitacaoAlvara must run first or the helper
		// receives null.
		responsavelSolicitacao = srvSolicitacaoAlvaraHelper.getResponsavelSolicitacaoAlvara(solicitacaoAlvara);
	}
}
