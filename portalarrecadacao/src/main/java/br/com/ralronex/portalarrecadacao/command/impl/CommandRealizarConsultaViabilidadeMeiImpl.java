/*
 * Runs the MEI viability check for one RedeSim request by passing the request set through
 * setSolicitacaoRedeSim to SrvSolicitacaoAlvaraRedeSim. The setter must be called before execute,
 * and any BaseException from the service propagates to the caller.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRealizarConsultaViabilidadeMei;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRealizarConsultaViabilidadeMei")
@Scope("prototype")
public class CommandRealizarConsultaViabilidadeMeiImpl implements CommandRealizarConsultaViabilidadeMei {

    /**
     * Request handed to the service on execute; it stays null until the setter runs.
     */
    private SolicitacaoRedeSimEntity solicitacaoRedeSim;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    @Override
    public void execute() throws BaseException {
        srvSolicitacaoAlvaraRedeSim.consultarViabilidadeSolicitacaoMei(solicitacaoRedeSim);
    }

    @Override
    public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
        this.solicitacaoRedeSim = solicitacaoRedeSim;
    }
}
