/*
 * Loads the list of requests that may ask for an environmental license waiver, filtered by a
 * search type from TipoPesquisaDispensaAmbientalEnum. iniciar sets the type to TODAS and loads the
 * list through FacadeRelatorios. After the type changes through its setter,
 * carregarSolicitacoesDispensa reloads the list. A load failure in iniciar becomes an on-screen
 * error instead of propagating.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

/**
 * The "flow" scope keeps the chosen search type and the loaded list between requests of the same
 * flow.
 */
@Scope("flow")
@EloController("relatorioDispensa")
public class RelatorioSolicitacaoDispensaLicencaAmbientalController extends EloLogger implements Serializable {

    private static final long serialVersionUID = -1629646498896517779L;

    private List<SolicitacaoDispensaAmbientalEntity> solicitacoesDispensa;
    
    /**
     * Result of the last load, replaced as a whole on each call to carregarSolicitacoesDispensa.
     */
    private List<DispensaAmbientalVO> solicitacoesQuePodemSolicitarDispensa;

    /**
     * Search type passed to the facade; null until iniciar or the setter assigns it.
     */
    private TipoPesquisaDispensaAmbientalEnum tipoPesquisa;

    public List<SolicitacaoDispensaAmbientalEntity> getSolicitacoesDispensa() {
        return solicitacoesDispensa;
    }

    public void setSolicitacoesDispensa(List<SolicitacaoDispensaAmbientalEntity> solicitacoesDispensa) {
        this.solicitacoesDispensa = solicitacoesDispensa;
    }

    public List<DispensaAmbientalVO> getSolicitacoesQuePodemSolicitarDispensa() {
        return solicitacoesQuePodemSolicitarDispensa;
    }    
    
    public void setSolicitacoesQuePodemSolicitarDispensa(List<DispensaAmbientalVO> solicitacoesQuePodemSolicitarDispensa) {
        this.solicitacoesQuePodemSolicitarDispensa = solicitacoesQuePodemSolicitarDispensa;
    }

    public TipoPesquisaDispensaAmbientalEnum getTipoPesquisa() {
        return tipoPesquisa;
    }

    public void setTipoPesquisa(TipoPesquisaDispensaAmbientalEnum tipoPesquisa) {
        this.tipoPesquisa = tipoPesquisa;
    }

    /**
     * TODAS is set before the first load so this path never sends a null type. On a BaseException
     * the list keeps its earlier value, which is null on first entry.
     */
    public void iniciar() {
        try {
            tipoPesquisa = TipoPesquisaDispensaAmbientalEnum.TODAS;
            carregarSolicitacoesDispensa();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao",
                    "Desculpe. Ocorreu um erro inesperado ao tentar carregar as informações.");
        }
    }

    /**
     * Uses the current tipoPesquisa, and unlike iniciar it lets a BaseException reach the caller.
     */
    public void carregarSolicitacoesDispensa() throws BaseException {
        solicitacoesQuePodemSolicitarDispensa =
                SpringContext.getBean(FacadeRelatorios.class).carregarSolicitacoesQuePodemSolicitarDispensaAmbiental(tipoPesquisa);
    }

    /**
     * Every enum constant, in declaration order, is offered as a search choice.
     */
    public TipoPesquisaDispensaAmbientalEnum[] getTiposPesquisa() {
        return TipoPesquisaDispensaAmbientalEnum.values();
    }

}
