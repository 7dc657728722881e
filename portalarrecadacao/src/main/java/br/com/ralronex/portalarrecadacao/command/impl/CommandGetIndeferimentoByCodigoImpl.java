/*
 * Loads one IndeferimentoRedeSimEntity by its code through the repository's load method. Callers
 * set the code, call execute, then read the result from getIndeferimento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetIndeferimentoByCodigo;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps the code and the loaded entity specific to one caller's instance.
 */
@EloCommand(value = "commandGetIndeferimentoByCodigo")
@Scope("prototype")
public class CommandGetIndeferimentoByCodigoImpl implements CommandGetIndeferimentoByCodigo {

    private Long codigo;
    private IndeferimentoRedeSimEntity indeferimentoRedeSim;
    
    @Resource
    private RepositoryIndeferimentoRedeSim repositoryIndeferimentoRedeSim;
    
    @Override
    public void setCodigo(Long codigo) {
        this.codigo = codigo;    
    }

    @Override
    public IndeferimentoRedeSimEntity getIndeferimento() {
        return indeferimentoRedeSim;
    }

    public void execute() throws BaseException {
        // The code is passed unchanged to load. getIndeferimento returns null until this line has
        // run.
        indeferimentoRedeSim = repositoryIndeferimentoRedeSim.load(codigo);
    }

}
