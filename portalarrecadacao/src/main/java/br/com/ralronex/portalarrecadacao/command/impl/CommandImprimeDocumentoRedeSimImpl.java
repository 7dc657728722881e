/*
 * Prints a RedeSim alvara document. The caller sets the solicitacao and an optional document type,
 * then execute forwards both to SrvSolicitacaoAlvaraRedeSim.imprimeDocumentoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimeDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandImprimeDocumentoRedeSim")
public class CommandImprimeDocumentoRedeSimImpl implements CommandImprimeDocumentoRedeSim {

	private SolicitacaoAlvaraEntity solicitacao;
	private DocumentoTipoEnum tipoDocumento;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSimHelper;

	public void execute() throws BaseException {
		// The enum is reduced to its codigo before the call. A null tipoDocumento is passed on as
		// a null code instead of raising an exception, so the service decides what a missing type
		// means.
		srvSolicitacaoAlvaraRedeSimHelper.imprimeDocumentoAlvara(solicitacao, Optional.ofNullable(tipoDocumento).map(DocumentoTipoEnum::getCodigo).orElse(null));
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setTipoDocumento(DocumentoTipoEnum tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

}
