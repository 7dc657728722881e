/*
 * Sends the termo de dispensa document for a RedeSim request by passing the request, stored
 * through the setter, to the RedeSim alvará service. The command returns nothing and keeps no
 * result; its only effect is the service call, and prototype scope gives each lookup its own
 * request field.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandSendTermoDispensaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSendTermoDispensaRedeSim")
@Scope("prototype")
public class CommandSendTermoDispensaRedeSimImpl extends EloLogger implements CommandSendTermoDispensaRedeSim {

    private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    /**
     * The setter must run first; otherwise the service receives null.
     */
    public void execute() throws BaseException {
        this.srvSolicitacaoAlvaraRedeSim.sendDocumentoTermoDispensa(solicitacaoRedeSimEntity);

    }

    @Override
    public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
        this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
    }
}
