/*
 * Drives a flow-scoped search over forwarded requests, with a list of Rede Sim events loaded once
 * for the page. iniciar loads the events, replaces the filter with a fresh one and then runs the
 * search. That order matters because the search reads filtro directly. Search and save report
 * their results and errors through ShowMessage under the "validacao" key rather than throwing.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroEventoRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.date.EloDateUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.springframework.context.annotation.Scope;

@EloController("solicitacaoEncaminhadaController")
@Scope("flow")
public class SolicitacaoEncaminhadaController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the first search succeeds; each successful search replaces it.
     */
    private List<SolicitacaoEncaminhadaEntity> solicitacoesEncaminhadas;
    private FiltroSolicitacaoEncaminhada filtro;

    private List<EventoRedeSimEntity> eventosRedeSim;

    public void validarData() {

    }

    public FiltroSolicitacaoEncaminhada getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroSolicitacaoEncaminhada filtro) {
        this.filtro = filtro;
    }

    public List<SolicitacaoEncaminhadaEntity> getSolicitacoesEncaminhadas() {
        return solicitacoesEncaminhadas;
    }

    public void setSolicitacoesEncaminhadas(List<SolicitacaoEncaminhadaEntity> solicitacoesEncaminhadas) {
        this.solicitacoesEncaminhadas = solicitacoesEncaminhadas;
    }

    public List<EventoRedeSimEntity> getEventosRedeSim() {
        return eventosRedeSim;
    }

    public void setEventosRedeSim(List<EventoRedeSimEntity> eventosRedeSim) {
        this.eventosRedeSim = eventosRedeSim;
    }

    public void iniciar() throws BaseException {
        eventosRedeSim = SpringContext.getBean(FacadeRedeSim.class).buscarEventosRedeSim(new FiltroEventoRedeSim());
        limparFiltro();
        pesquisarSolicitacoesEncaminhadas();
    }

    public void pesquisarSolicitacoesEncaminhadas() {
        // Dates are compared before they are adjusted. If the start is after the end, an error
        // message is added and the method returns without querying, leaving the previous results
        // in place.
        if (Objects.nonNull(filtro.getDataInicial()) && Objects.nonNull(filtro.getDataFinal())) {
            if (filtro.getDataInicial().compareTo(filtro.getDataFinal()) > 0) {
                ShowMessage.addErrorMessage("validacao", "A data inicial não pode ser maior que a final.");
                return;
            }
        }

        if(Objects.nonNull(filtro.getDataInicial())) {
            // The adjusted dates are written back into filtro itself, so they remain there for
            // later searches.
            filtro.setDataInicial(EloDateUtils.getFirstHourOfDay(filtro.getDataInicial()));
        }

        if(Objects.nonNull(filtro.getDataFinal())) {
            filtro.setDataFinal(EloDateUtils.getEnd(filtro.getDataFinal()));
        }
        // On a BaseException the error is logged and shown, and solicitacoesEncaminhadas keeps its
        // previous value.
        try {
            solicitacoesEncaminhadas = SpringContext.getBean(FacadeRedeSim.class)
                    .buscarSolicitacoesEncaminhadas(filtro);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    public void limparFiltro() {
        // Only the filter is reset; the current results stay until the next search.
        filtro = new FiltroSolicitacaoEncaminhada();
    }

    public void saveSolicitacao(SolicitacaoEncaminhadaEntity solicitacao) {
        // Any exception, not only BaseException, is caught here; on success an info message names
        // the request's protocol.
        try {
            SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoEncaminhada(solicitacao);
            ShowMessage.addInfoMessage("validacao", "Solicitação de protocolo " + solicitacao.getProtocolo() + " foi salva com sucesso!");
        } catch (Exception e) {
            ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao salvar a solicitação: " + e.getCause());
            logger.error(e.getMessage(), e);
        }
    }
}
