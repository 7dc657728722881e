/*
 * Cancels the fiscalization process of an alvara solicitation, with a reason, through the
 * fiscalization process service. execute forwards whatever both setters stored, and null for any
 * setter not called. Nothing is returned, so success shows only as execute finishing without a
 * BaseException.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCancelamentoProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvProcessoFiscalizacao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCancelamentoProcessoFiscalizacao")
public class CommandCancelamentoProcessoFiscalizacaoImpl implements CommandCancelamentoProcessoFiscalizacao{

    public void execute() throws BaseException {
        // Solicitation and reason go to the service together in one call, and any BaseException it
        // throws propagates to the caller.
        srvProcessoFiscalizacao.cancelar(solicitacao, motivo);
    }

    @Override
    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    /**
     * @see SrvProcessoFiscalizacao
     */
    @Resource
    private SrvProcessoFiscalizacao srvProcessoFiscalizacao;

    /**
     * Solicitacao que tera o processo cancelado
     */
    private SolicitacaoAlvaraEntity solicitacao;

    /**
     * Reason for the cancellation, handed unchanged to the service.
     */
    private String motivo;
}
