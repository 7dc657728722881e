/*
 * Prototype-scoped command that loads one MEI activity by its id through RepositoryAtividadeMei on
 * execute and exposes the loaded entity through getAtividadeMei.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeMeiPorId;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaAtividadeMeiPorId")
@Scope("prototype")
public class CommandConsultaAtividadeMeiPorIdImpl implements CommandConsultaAtividadeMeiPorId {

    private Long idAtividadeMei;
    private AtividadeMeiEntity atividadeMeiEntity;

    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    public void execute() throws BaseException {
        // The id set through setIdAtividadeMei is passed straight to load; the entity stays null
        // until execute runs.
        atividadeMeiEntity = repositoryAtividadeMei.load(idAtividadeMei);
    }

    @Override
    public void setIdAtividadeMei(Long guid) {
        this.idAtividadeMei = guid;
    }

    @Override
    public AtividadeMeiEntity getAtividadeMei() {
        return atividadeMeiEntity;
    }
}
