/*
 * Asks the report service whether an alvará request has an environmental report. The result is
 * stored for possuiLaudoAmbiental. The request must be set through setSolicitacaoAlvara before
 * execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSolicitacaoPossuiLaudoAmbiental;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSolicitacaoPossuiLaudoAmbiental")
public class CommandSolicitacaoPossuiLaudoAmbientalImpl implements CommandSolicitacaoPossuiLaudoAmbiental {

	private boolean possuiLaudoAmbiental;

	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	@Resource
	private SrvLaudoAlvara srvLaudo;

	@Override
	public void execute() throws BaseException {
		// The answer is computed entirely by the report service. This command only stores it.
		possuiLaudoAmbiental = srvLaudo.possuiLaudoAmbiental(solicitacaoAlvara);
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	
	@Override
	public boolean possuiLaudoAmbiental() {
		// Returns false until execute has run.
		return this.possuiLaudoAmbiental;
	}
}
