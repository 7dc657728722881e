/*
 * Asks SrvSolicitacaoAlvaraHelper for the MensagemTipoInscricaoVo that matches a
 * TipoInscricaoAlvaraEntity. The caller sets the entity, runs execute and reads getMensagem.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMensagemTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandMensagemTipoInscricao")
@Scope("prototype")
public class CommandMensagemTipoInscricaoImpl implements CommandMensagemTipoInscricao {
	
	private TipoInscricaoAlvaraEntity tipoInscricao;
	/**
	 * Null until execute runs; each execute call replaces it with the helper's latest result.
	 */
	private MensagemTipoInscricaoVo mensagem;
	
	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	public void execute() throws BaseException {
		// The entity is passed as set, with no null check here, so an unset entity reaches the
		// helper as null.
		mensagem = srvSolicitacaoAlvaraHelper.definirMensagemTipoInscricao(tipoInscricao);
	}

	@Override
	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
		
	}

	@Override
	public MensagemTipoInscricaoVo getMensagem() {
		return this.mensagem;
	}
	
}
