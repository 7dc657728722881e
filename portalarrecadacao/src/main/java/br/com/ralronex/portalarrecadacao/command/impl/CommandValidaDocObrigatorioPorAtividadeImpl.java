/*
 * Delegates the check of which documents are required for a request's activities to the alvará
 * helper service. It passes the request and the submitted documents, and exposes no result, so a
 * failure can surface only as an exception.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaDocObrigatorioPorAtividade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand(value = "commandValidaDocObrigatorioPorAtividade")
public class CommandValidaDocObrigatorioPorAtividadeImpl implements CommandValidaDocObrigatorioPorAtividade {

    private SolicitacaoAlvaraEntity solicitacao;

    /**
     * The submitted documents are kept separate from the request, so the list checked is whatever
     * the caller sets, not one read from the request.
     */
    private List<SolicitacaoAlvaraDocumentoEntity> documentos;

    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;


    @Override
    public void execute() throws BaseException {
	// Both setters should be called before this; unset fields reach the helper as null.
	srvSolicitacaoAlvaraHelper.validarDocObrigatorioPorAtividade(solicitacao, documentos);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public void setDocumentos(List<SolicitacaoAlvaraDocumentoEntity> documentos) {
	this.documentos = documentos;
    }
}
