/*
 * Passes a SolicitacaoAlvaraEntity to SrvExigencia.adicionarExigenciasNaConsultaPrevia;
 * setSolicitacao must run before execute, which keeps no result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAdicionarExigenciasNaConsultaPrevia;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandAdicionarExigenciasNaConsultaPrevia")
public class CommandAdicionarExigenciasNaConsultaPreviaImpl implements CommandAdicionarExigenciasNaConsultaPrevia {
    /**
     * Null until setSolicitacao runs; execute forwards whatever is held, null included, so any
     * check on the request is left to the service.
     */
    private SolicitacaoAlvaraEntity solicitacao;
    
    @Resource
    private SrvExigencia srvExigencia;
    
    @Override
    public void execute() throws BaseException {
        // Any BaseException from the service reaches the caller unchanged.
        srvExigencia.adicionarExigenciasNaConsultaPrevia(solicitacao);
    }

    @Override
    public void setSolicitacao(final SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

}
