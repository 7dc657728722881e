/*
 * Fetches the documents configured for the activity or registration type of an alvará request by
 * delegating to SrvConfiguracaoAtividade. Callers set the request and a
 * TipoConfiguracaoAtividadeDocEnum, run execute, then read getDocumentos; both setters feed a
 * single service call whose result waits in a field. Being prototype-scoped, each instance carries
 * one caller's inputs and output.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentoPorAtividadeOuTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaDocumentoPorAtividadeOuTipoInscricao")
@Scope(value = "prototype")
public class CommandCarregaDocumentoPorAtividadeOuTipoInscricaoImpl implements CommandCarregaDocumentoPorAtividadeOuTipoInscricao {

	@Resource
	private SrvConfiguracaoAtividade srvConfiguracaoAtividade;
	
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Selects which kind of document configuration the service looks up; it is passed to the
	 * service alongside the request without being checked here.
	 */
	private TipoConfiguracaoAtividadeDocEnum tipo; 
	/**
	 * Holds the service's result; it is null until execute has run on this instance.
	 */
	private List<DocumentoAtividadeTipoInscricaoVo> documentos;
	
	@Override
	public void execute() throws BaseException {
		documentos = srvConfiguracaoAtividade.carregarDocumentosPorAtividadeETipoInscricao(solicitacao, tipo);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public List<DocumentoAtividadeTipoInscricaoVo> getDocumentos() {
		return documentos;
	}
	
	@Override
	public void setTipoDocumento(TipoConfiguracaoAtividadeDocEnum tipo) {
		this.tipo = tipo;
	}
}
