/*
 * Lists ExigenciaRedeSimEntity records that match a FiltroExigenciaRedeSim. The filter goes to
 * SrvExigenciaRedeSim rather than straight to a repository. Callers set the filter, call execute,
 * then read the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetExigenciasRedeSim;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope means each instance holds one caller's filter and result.
 */
@Scope("prototype")
@EloCommand(value = "commandGetExigenciasRedeSim")
public class CommandGetExigenciasRedeSimImpl implements CommandGetExigenciasRedeSim {

    private List<ExigenciaRedeSimEntity> exigenciasRedeSim;
    private FiltroExigenciaRedeSim filtro;

    @Resource
    private SrvExigenciaRedeSim srvExigenciaRedeSim;

    public void execute() throws BaseException {
        // The filter is handed to the service as is. If setFiltro was never called, the service
        // receives null. The getter returns null until execute has run.
        exigenciasRedeSim = srvExigenciaRedeSim.getExigenciasRedeSim(filtro);
    }

    @Override
    public List<ExigenciaRedeSimEntity> getExigenciasRedeSim() {
        return exigenciasRedeSim;
    }

    @Override
    public void setFiltro(FiltroExigenciaRedeSim filtro) {
        this.filtro = filtro;
    }

}
