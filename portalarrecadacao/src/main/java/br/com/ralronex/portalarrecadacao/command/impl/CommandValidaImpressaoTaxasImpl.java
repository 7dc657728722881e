/*
 * Prototype-scoped command that hands an alvará request to the alvará service for its tax-printing
 * validation. Nothing is returned, so a rejected request can only show up as an exception from
 * execute. The request must be set with setSolicitacaoAlvara before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaImpressaoTaxas;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandValidaImpressaoTaxas")
@Scope("prototype")
public class CommandValidaImpressaoTaxasImpl implements CommandValidaImpressaoTaxas {

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    
    private SolicitacaoAlvaraEntity solicitacao;

	public void execute() throws BaseException {
		// The stored request is forwarded as is; if the setter was never called, the service
		// receives null.
		srvSolicitacaoAlvara.validaSolicitacaoImpressaoTaxas(this.solicitacao);
	}

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;    
    }

}
