/*
 * Lists NaturezaJuridicaEntity records that match a FiltroTipoPessoaNaturezaJuridica. The
 * filtering is done by SrvNaturezaJuridica.buscarListaNaturezaJuridicaComFiltro. Callers set the
 * filter, call execute, then read the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetListaNaturezaJuridicaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaJuridica;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives every caller a separate instance, so one caller's filter and result cannot
 * leak to another.
 */
@Scope("prototype")
@EloCommand(value = "commandGetListaNaturezaJuridicaRedeSim")
public class CommandGetListaNaturezaJuridicaRedeSimImpl implements CommandGetListaNaturezaJuridicaRedeSim {

    private List<NaturezaJuridicaEntity> listaNaturezaJuridicaRedeSim;
    /**
     * Stored by reference through setFiltro. If it is never set, null is handed to the service.
     */
    private FiltroTipoPessoaNaturezaJuridica filtro;

    @Resource
    private SrvNaturezaJuridica srvNaturezaJuridica;

    public void execute() throws BaseException {
        // getListaNaturezaJuridicaRedeSim returns null until this line has run.
        listaNaturezaJuridicaRedeSim = srvNaturezaJuridica.buscarListaNaturezaJuridicaComFiltro(filtro);
    }

    @Override
    public List<NaturezaJuridicaEntity> getListaNaturezaJuridicaRedeSim() {
        return listaNaturezaJuridicaRedeSim;
    }

    @Override
    public void setFiltro(FiltroTipoPessoaNaturezaJuridica filtro) {
        this.filtro = filtro;
    }

}
