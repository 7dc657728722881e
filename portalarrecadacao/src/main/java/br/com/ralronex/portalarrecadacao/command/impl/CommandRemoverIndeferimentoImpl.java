/*
 * Removes one RedeSim indeferimento reason by passing the entity from setMotivoIndeferimento to
 * SrvIndeferimentoRedeSim.removerMotivoIndeferimento. execute does nothing else, so the setter
 * must be called first, and any BaseException propagates.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverIndeferimento;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvIndeferimentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRemoverIndeferimento")
@Scope("prototype")
public class CommandRemoverIndeferimentoImpl implements CommandRemoverIndeferimento {

    /**
     * Reason to remove. It stays null until setMotivoIndeferimento runs, and execute passes it to
     * the service as it is.
     */
    private IndeferimentoRedeSimEntity motivoIndeferimento;

    @Resource
    private SrvIndeferimentoRedeSim srvIndeferimentoRedeSim;

    @Override
    public void execute() throws BaseException {
        srvIndeferimentoRedeSim.removerMotivoIndeferimento(motivoIndeferimento);
    }

    @Override
    public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
        this.motivoIndeferimento = motivoIndeferimento;
    }
}
