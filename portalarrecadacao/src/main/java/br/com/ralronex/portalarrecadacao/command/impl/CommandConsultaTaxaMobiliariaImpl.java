/*
 * Prototype-scoped command that computes the mobile-registry fee for a permit request set
 * beforehand. On execute, the factory picks a SrvConsultaTaxaMobiliaria implementation based on
 * that request. The implementation receives the request, and the value it returns is stored for
 * getValorTaxaMobiliaria.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaTaxaMobiliariaFactory;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandConsultaTaxaMobiliaria")
public class CommandConsultaTaxaMobiliariaImpl implements CommandConsultaTaxaMobiliaria {

    /**
     * Null until execute runs; holds the value reported by whichever service the factory chose.
     */
    private BigDecimal valorTaxaMobiliaria;
    private SolicitacaoAlvaraEntity solicitacao;

    @Autowired
    private SrvConsultaTaxaMobiliariaFactory srvConsultaTaxaMobiliariaFactory;


    public void execute() throws BaseException {
        // The service is obtained once so that the request is set and the value read on the same
        // instance.
        SrvConsultaTaxaMobiliaria srvConsultaTaxaMobiliaria = getSrvConsultaTaxaMobiliaria();

        srvConsultaTaxaMobiliaria.setSolicitacaoAlvara(solicitacao);
        valorTaxaMobiliaria = srvConsultaTaxaMobiliaria.getValorTaxaMobiliaria();
    }

    @Override
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public SrvConsultaTaxaMobiliaria getSrvConsultaTaxaMobiliaria() throws BaseException {
        // Each call asks the factory again with the current request, so setSolicitacaoAlvara must
        // precede it for the choice to reflect that request.
        return srvConsultaTaxaMobiliariaFactory.getConsultaTaxaMobiliariaInstance(solicitacao);
    }

    @Override
    public BigDecimal getValorTaxaMobiliaria() {
        return valorTaxaMobiliaria;
    }
}
