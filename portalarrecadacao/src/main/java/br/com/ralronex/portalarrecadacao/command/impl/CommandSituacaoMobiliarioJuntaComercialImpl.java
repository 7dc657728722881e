/*
 * Asks the mobile-registration situation service for the situation "cadastro atualizado pela
 * junta". This command takes no input and exposes no result, so any return value of the call is
 * not kept.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSituacaoMobiliarioJuntaComercial;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSituacaoMobiliarioJuntaComercial")
@Scope("prototype")
public class CommandSituacaoMobiliarioJuntaComercialImpl implements CommandSituacaoMobiliarioJuntaComercial {

	@Resource
	private SrvSituacaoMobiliarioAlvara srvSituacaoMobiliarioAlvara;

	@Override
	public void execute() throws BaseException {
		
		// The situation constant is fixed, so every execution makes the same request.
		srvSituacaoMobiliarioAlvara.getSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA);
	}
}
