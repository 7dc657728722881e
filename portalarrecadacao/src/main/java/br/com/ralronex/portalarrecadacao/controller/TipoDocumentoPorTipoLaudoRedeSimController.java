/*
 * Lets a flow-scoped page list and edit which document types apply to each laudo type in Rede Sim.
 * iniciar must run first. It builds the filter with an empty descricao, loads the laudo types from
 * FacadeParecerDoLaudo and runs the first search with that filter. Later searches reuse the same
 * filter object as the page changes it. Saves go one row at a time through FacadeRedeSim.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController("tipoDocumentoPorTipoLaudoRedeSimController")
public class TipoDocumentoPorTipoLaudoRedeSimController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TipoDocumentoRedeSimLaudoAlvaraEntity> tipoDocumentosRedeSimLaudoAlvara;
    private List<TipoLaudoEntity> tiposLaudo;
    /**
     * Null until iniciar creates it; pesquisarTipoDocumentosPorLaudo passes it to the facade
     * without a null check.
     */
    private FiltroTipoDocumentoPorTipoLaudoRedeSim filtro;

    public List<TipoDocumentoRedeSimLaudoAlvaraEntity> getTipoDocumentosRedeSimLaudoAlvara() {
        return tipoDocumentosRedeSimLaudoAlvara;
    }

    public void setTipoDocumentosRedeSimLaudoAlvara(List<TipoDocumentoRedeSimLaudoAlvaraEntity> tipoDocumentosRedeSimLaudoAlvara) {
        this.tipoDocumentosRedeSimLaudoAlvara = tipoDocumentosRedeSimLaudoAlvara;
    }

    public List<TipoLaudoEntity> getTiposLaudo() {
        return tiposLaudo;
    }

    public void setTiposLaudo(List<TipoLaudoEntity> tiposLaudo) {
        this.tiposLaudo = tiposLaudo;
    }

    public FiltroTipoDocumentoPorTipoLaudoRedeSim getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro) {
        this.filtro = filtro;
    }

    private List<TipoLaudoEntity> carregarTiposLaudo() throws BaseException {
        return SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
    }

    public void iniciar() throws BaseException {
        filtro = new FiltroTipoDocumentoPorTipoLaudoRedeSim();
        filtro.setDescricao("");
        tiposLaudo = carregarTiposLaudo();
        // Unlike pesquisarTipoDocumentosPorLaudo, this call does not catch BaseException, so the
        // exception reaches whatever called iniciar.
        tipoDocumentosRedeSimLaudoAlvara = SpringContext.getBean(FacadeRedeSim.class)
                .buscaTipoDocumentosRedeSimLaudoAlvara(filtro);
    }

    public void pesquisarTipoDocumentosPorLaudo() {
        try {
            tipoDocumentosRedeSimLaudoAlvara = SpringContext.getBean(FacadeRedeSim.class)
                    .buscaTipoDocumentosRedeSimLaudoAlvara(filtro);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", e.getMessage());
        }
    }

    public void salvarTipoDocumentoPorLaudo(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoPorLaudo) {
        try {
            // Messages here go to "growl" rather than "msg", and the list is not searched again
            // after the save.
            SpringContext.getBean(FacadeRedeSim.class)
                    .salvarTipoDocumentoPorLaudo(tipoDocumentoPorLaudo);
            ShowMessage.addInfoMessage("growl", "Registro alterado com sucesso!");
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("growl", e.getMessage());
        }
    }

}
