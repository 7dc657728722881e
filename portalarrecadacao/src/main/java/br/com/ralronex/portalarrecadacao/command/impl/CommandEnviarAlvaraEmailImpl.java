/*
 * Sends the permit by e-mail for one SolicitacaoAlvaraEntity. The caller sets the request through
 * setSolicitacaoAlvara and then calls execute, which hands it to the RedeSim permit service.
 * Prototype scope gives each bean lookup its own instance, so the stored request is not shared
 * between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEnviarAlvaraEmail;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import java.net.URISyntaxException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviarAlvaraEmail")
@Scope("prototype")
public class CommandEnviarAlvaraEmailImpl implements CommandEnviarAlvaraEmail {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
	
	public void execute() throws BaseException {
		try {
			srvSolicitacaoAlvaraRedeSim.enviarEmailComAlvara(solicitacaoAlvara);
		} catch (URISyntaxException e) {
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

}
