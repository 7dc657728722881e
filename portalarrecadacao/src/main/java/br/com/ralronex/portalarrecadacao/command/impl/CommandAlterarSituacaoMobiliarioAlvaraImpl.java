/*
 * Sends a SituacaoMobiliarioAlvaraEntity to
 * SrvSituacaoMobiliarioAlvara.alterarSituacaoMobiliarioAlvara and keeps what the service returns
 * in the same field, replacing the entity given to the setter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAlterarSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAlterarSituacaoMobiliarioAlvara")
@Scope("prototype")
public class CommandAlterarSituacaoMobiliarioAlvaraImpl implements CommandAlterarSituacaoMobiliarioAlvara {
	
	@Resource
	private SrvSituacaoMobiliarioAlvara srvSituacaoMobiliarioAlvara;	
	
	/**
	 * Holds the input before execute and the service's returned entity after it.
	 */
	private SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara;

	@Override
	public void execute() throws BaseException {
		// The service's return value overwrites the input; if it returns null, the field becomes
		// null.
		situacaoMobiliarioAlvara = srvSituacaoMobiliarioAlvara.alterarSituacaoMobiliarioAlvara(situacaoMobiliarioAlvara);
	}

	@Override
	public void setSituacaoMobiliarioAlvara(
			SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvaraEntity) {
	    situacaoMobiliarioAlvara = situacaoMobiliarioAlvaraEntity;		
	}

}
