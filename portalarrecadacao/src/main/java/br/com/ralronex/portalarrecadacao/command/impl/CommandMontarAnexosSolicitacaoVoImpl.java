/*
 * Builds the AnexoSolicitacaoRedeSimVo list for a RedeSim request. The caller sets the
 * SolicitacaoRedeSimEntity, execute passes it to SrvAnexosSolicitacaoVo.montarAnexosSolicitacaoVo,
 * and getAnexosSolicitacaoVo returns the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMontarAnexosSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandMontarAnexosSolicitacaoVo")
@Scope("prototype")
public class CommandMontarAnexosSolicitacaoVoImpl implements CommandMontarAnexosSolicitacaoVo {

	/**
	 * Null until execute runs, so callers must run execute before reading the getter.
	 */
	private List<AnexoSolicitacaoRedeSimVo> anexosSolicitacaoVo;
	/**
	 * Input only; set it before execute.
	 */
	private SolicitacaoRedeSimEntity solicitacao;
	
	@Resource
	private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;
	
	public void execute() throws BaseException {
		// The request is forwarded unchecked, and a later execute overwrites the earlier list.
		anexosSolicitacaoVo = srvAnexosSolicitacaoVo.montarAnexosSolicitacaoVo(solicitacao);
	}
	
	@Override
	public List<AnexoSolicitacaoRedeSimVo> getAnexosSolicitacaoVo() {
		return anexosSolicitacaoVo;
	}
	
	@Override
	public void setSolicitacao(SolicitacaoRedeSimEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

}
