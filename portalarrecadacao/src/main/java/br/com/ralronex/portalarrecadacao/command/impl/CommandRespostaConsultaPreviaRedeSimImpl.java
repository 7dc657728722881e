/*
 * Sends a reply for a RedeSim request: the caller stores the request entity with setSolicitacao,
 * and execute passes it to the RedeSim service's enviaResposta.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRespostaConsultaPreviaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvRedeSim;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraHelperImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRespostaConsultaPreviaRedeSim")
public class CommandRespostaConsultaPreviaRedeSimImpl implements CommandRespostaConsultaPreviaRedeSim {

	@Resource
	private SrvRedeSim srvRedeSim;

	private SolicitacaoRedeSimEntity solicitacao;
	
	@Resource
	private SrvSolicitacaoAlvaraHelperImpl srvSolicitacaoAlvaraRedeSim;	
	
	@Override
	public void execute() throws BaseException {
		// The field is read when execute runs, so calling setSolicitacao again before execute
		// replaces the request that is sent.
		srvRedeSim.enviaResposta(solicitacao);		
	}

	@Override
	public void setSolicitacao(SolicitacaoRedeSimEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

}
