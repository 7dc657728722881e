/*
 * Fetches the ExigenciaRedeSimEntity records whose descriptions match a given text. Callers set
 * the description, call execute, then read the list from getListaDescExigenciasRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetListaExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * With prototype scope, the description and the result list are not shared between callers.
 */
@Scope("prototype")
@EloCommand(value = "commandGetListaExigenciaRedeSim")
public class CommandGetListaExigenciaRedeSimImpl implements CommandGetListaExigenciaRedeSim {

    private List<ExigenciaRedeSimEntity> listaDescExigenciasRedeSim;
    /**
     * Set through setDescricao. It is passed unchanged to getDescricoes, which decides how it is
     * matched.
     */
    private String descricao;

    @Resource
    private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;

    public void execute() throws BaseException {
        // Each call to execute replaces the list with a fresh result. Before the first call, the
        // getter returns null.
        listaDescExigenciasRedeSim = repositoryExigenciaRedeSim.getDescricoes(descricao);
    }

    @Override
    public List<ExigenciaRedeSimEntity> getListaDescExigenciasRedeSim() {
        return listaDescExigenciasRedeSim;
    }

    @Override
    public void setDescricao(String desc) {
        descricao = desc;
    }
}
