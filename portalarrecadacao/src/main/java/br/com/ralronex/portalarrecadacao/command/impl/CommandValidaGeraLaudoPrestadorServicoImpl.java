/*
 * Asks the service-provider alvará service whether a request should produce a laudo and keeps the
 * boolean answer. Set the request, call execute, then read isGeraLaudo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaGeraLaudoPrestadorServico;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraPrestadorServicoImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandValidaGeraLaudoPrestadorServico")
@Scope(value = "prototype")
public class CommandValidaGeraLaudoPrestadorServicoImpl implements CommandValidaGeraLaudoPrestadorServico {
    
    private SolicitacaoAlvaraEntity solicitacaoAlvara;
    
    /**
     * Primitive boolean, so it reads false before execute and keeps its previous value if the
     * service throws.
     */
    private boolean geraLaudo;
    
    @Resource
    private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;
    
    
    @Override
    public void execute() throws BaseException {
	// The request is passed as set; a null request goes straight to the service.
	this.geraLaudo = srvSolicitacaoAlvaraPrestadorServicoImpl.validaGeraLaudoPrestadorServico(solicitacaoAlvara);
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
	this.solicitacaoAlvara = solicitacaoAlvara;
    }

    @Override
    public boolean isGeraLaudo() {
	return geraLaudo;
    }
}
