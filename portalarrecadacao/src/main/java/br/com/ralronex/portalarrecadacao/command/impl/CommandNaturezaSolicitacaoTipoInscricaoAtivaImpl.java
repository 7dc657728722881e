/*
 * Asks SrvNaturezaSolicitacaoTipoInscricao.isNaturezaSolicitacaoTipoInscricaoAtiva whether a
 * codigoNaturezaSolicitacao and a TipoInscricaoAlvaraEntity form an active pair. Both setters must
 * be called before execute, and isAtivo reports the answer afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandNaturezaSolicitacaoTipoInscricaoAtiva;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandNaturezaSolicitacaoTipoInscricaoAtiva")
public class CommandNaturezaSolicitacaoTipoInscricaoAtivaImpl implements CommandNaturezaSolicitacaoTipoInscricaoAtiva {
	
	@Resource
	private SrvNaturezaSolicitacaoTipoInscricao srvNaturezaSolicitacaoTipoInscricao;
	
	/**
	 * Passed to the service without trimming or validation.
	 */
	private String codigoNaturezaSolicitacao;
	private TipoInscricaoAlvaraEntity tipoInscricao;	
	/**
	 * Defaults to false, so isAtivo reads false before execute has run.
	 */
	private boolean ativo;

	@Override
	public void setCodigoNaturezaSolicitacao(String codigoNaturezaSolicitacao) {
		this.codigoNaturezaSolicitacao = codigoNaturezaSolicitacao;
	}

	@Override
	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	@Override
	public boolean isAtivo() {
		return this.ativo;
	}

	public void execute() throws BaseException {
		// Both inputs go to the service unchecked, in this order, and a missing one arrives there
		// as null.
		this.ativo = srvNaturezaSolicitacaoTipoInscricao.isNaturezaSolicitacaoTipoInscricaoAtiva(
				codigoNaturezaSolicitacao, tipoInscricao);
	}

}
