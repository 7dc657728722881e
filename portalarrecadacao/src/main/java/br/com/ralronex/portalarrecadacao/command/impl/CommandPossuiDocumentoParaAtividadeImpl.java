/*
 * Asks the activity-configuration service whether the licence request has a document for the given
 * configuration document type, and keeps the answer for possuiDocumento. Both the request and the
 * type must be set before execute; each is forwarded unchanged, including null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiDocumentoParaAtividade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiDocumentoParaAtividade")
@Scope("prototype")
public class CommandPossuiDocumentoParaAtividadeImpl implements CommandPossuiDocumentoParaAtividade{

	@Resource
	private SrvConfiguracaoAtividade srvConfiguracaoAtividade;
	
	private TipoConfiguracaoAtividadeDocEnum tipo;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	/**
	 * Primitive boolean, so possuiDocumento returns false until execute has run.
	 */
	private boolean possuidDocumento;
	
	@Override
	public void execute() throws BaseException {
		// The service decides using both the request and the type together. Running again with
		// other inputs replaces the earlier answer.
		possuidDocumento = srvConfiguracaoAtividade.possuiDocumentoParaAtividade(solicitacao, tipo);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;		
	}

	@Override
	public void setTipoConfiguracaoAtividadeDocEnum(TipoConfiguracaoAtividadeDocEnum tipo) {
		this.tipo = tipo;
	}

	@Override
	public boolean possuiDocumento() {
		return this.possuidDocumento;
	}

}
