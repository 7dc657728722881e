/*
 * Command that loads an alvará laudo by its id through the laudo service and keeps it for
 * getLaudo. The id is set before execute, and getLaudo returns null until execute runs. Whatever
 * the service returns for an unknown or null id is passed through unchanged.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindLaudoById;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandFindLaudoById")
public class CommandFindLaudoByIdImpl implements CommandFindLaudoById {

    private Long idLaudo;
    private LaudoAlvaraEntity laudo;
    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;

    public void execute() throws BaseException {
        laudo = srvLaudoAlvara.findLaudoById(idLaudo);
    }

    @Override
    public LaudoAlvaraEntity getLaudo() {
        return laudo;
    }

    @Override
    public void setIdLaudo(Long idLaudo) {
        this.idLaudo = idLaudo;
    }
}
