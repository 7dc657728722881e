/*
 * Applies an area change from a permit request to the business registry and returns the refreshed
 * request. The caller sets the request, calls execute, then reads the result with
 * getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExecuteAlteracaoArea;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandExecuteAlteracaoArea")
@Scope("prototype")
public class CommandExecuteAlteracaoAreaImpl implements CommandExecuteAlteracaoArea {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	public void execute() throws BaseException {
		try {
			this.srvSolicitacaoAlvara.executeAlteracaoArea(solicitacaoAlvara);
			// The facade is looked up from the Spring context at run time. Its result replaces the
			// stored request, so the getter returns the initialized entity rather than the one
			// passed in.
			FacadeSolicitacaoAlvara facadeSolicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class);
			this.solicitacaoAlvara = facadeSolicitacaoAlvara.hibernateInitializeSolicitacaoAlvara(this.solicitacaoAlvara);
		} catch (SolicitacaoAlvaraException e) {
			// Both calls sit inside the try, so a SolicitacaoAlvaraException from either gets the
			// prefixed message. The new exception takes the original's cause, not the original
			// itself, and the stored request is left unreplaced.
			throw new SolicitacaoAlvaraException("Não foi possível executar a alteração de área no cadastro mobiliário. " + e.getMessage(), e.getCause());
		}
	}
	
	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return this.solicitacaoAlvara;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
}
