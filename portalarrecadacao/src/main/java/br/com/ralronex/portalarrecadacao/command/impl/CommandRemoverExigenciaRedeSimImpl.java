/*
 * Removes one RedeSim exigência by handing the entity set through setExigenciaRedeSim to
 * SrvExigenciaRedeSim.removerExigencia. The command adds no checks, so the setter must run before
 * execute, and service exceptions propagate.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigenciaRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRemoverExigenciaRedeSim")
@Scope("prototype")
public class CommandRemoverExigenciaRedeSimImpl implements CommandRemoverExigenciaRedeSim {

    /**
     * Exigência to remove, held only for the next execute call.
     */
    private ExigenciaRedeSimEntity exigencia;

    @Resource
    private SrvExigenciaRedeSim srvExigenciaRedeSim;

    @Override
    public void execute() throws BaseException {
        srvExigenciaRedeSim.removerExigencia(exigencia);
    }

    @Override
    public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) {
        this.exigencia = exigencia;
    }
}
