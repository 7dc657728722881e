/*
 * Asks SrvLaudoAlvara whether the change button should be shown for a given LaudoAlvaraEntity.
 * Callers set the laudo, call execute, then read the answer from getRender.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetRenderLaudoBotaoAlteracao;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetRenderLaudoBotaoAlteracao")
@Scope("prototype")
public class CommandGetRenderLaudoBotaoAlteracaoImpl implements CommandGetRenderLaudoBotaoAlteracao {

    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    private LaudoAlvaraEntity laudo;
    /**
     * This is a primitive boolean, so getRender returns false if execute has not run.
     */
    private boolean render;

    public void execute() throws BaseException {
        // The laudo is passed by reference. The whole decision is made by the service.
        render = srvLaudoAlvara.renderBotaoAlteracao(laudo);
    }

    @Override
    public void setLaudo(LaudoAlvaraEntity laudo) {
        this.laudo = laudo;
    }

    @Override
    public boolean getRender() {
        return render;
    }

}
