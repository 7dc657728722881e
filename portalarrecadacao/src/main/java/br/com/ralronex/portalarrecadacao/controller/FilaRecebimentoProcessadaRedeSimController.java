/*
 * Backs a two-tab screen that lists reception-queue records. Tab index 0 shows processed entries
 * through FilaRecebimentoProcessadaDataModel, and any other index shows entries through
 * FilaRecebimentoDataModel; both models are built from the same filter object. iniciar must run
 * first, because it creates that filter and fills the type and situation option lists before the
 * first search. Switching tabs stores the new index, resets the filter and searches again, so only
 * the active tab's model is rebuilt. The dialog methods copy a record's text into observacao or
 * requisicao and then ask the browser to open the matching dialog.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.dataModel.FilaRecebimentoDataModel;
import br.com.ralronex.portalarrecadacao.controller.dataModel.FilaRecebimentoProcessadaDataModel;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.primefaces.component.tabview.TabView;
import org.primefaces.context.RequestContext;
import org.primefaces.event.TabChangeEvent;
import org.springframework.context.annotation.Scope;

@EloController("filaRecebimentoProcessadaRedeSimController")
@Scope(value = "flow")
public class FilaRecebimentoProcessadaRedeSimController extends EloLogger implements Serializable {

    /**
     * Active tab index, read by pesquisar to choose which data model to rebuild. It starts at 0,
     * so the search run by iniciar fills the processed-entries tab.
     */
    private Integer indiceAbas = 0;

    private FiltroConsultaFilaRecebimentoProcessRedeSim filtro;

    /**
     * Final list that is refilled in place, so a reference the view already holds stays valid
     * after preencheTipos runs again.
     */
    private final List<TipoFilaRecebimentoRedeSimEnum> tipos = new ArrayList<>();

    private final List<SituacaoProcessamentoFilaRecebimentoRedeSimEnum> situacoes = new ArrayList<>();

    private FilaRecebimentoProcessadaDataModel filaRecebimentoProcessadaDataModel;

    private FilaRecebimentoDataModel filaRecebimentoDataModel;

    private String observacao;
    private String requisicao;

    /**
     * Order matters: the filter must exist before pesquisar, because each data model is
     * constructed from it.
     */
    public void iniciar() throws BaseException {
        this.filtro = new FiltroConsultaFilaRecebimentoProcessRedeSim();
        this.preencheTipos();
        this.preencheSituacoes();
        this.pesquisar();
    }

    /**
     * A fresh filter drops every criterion the user typed, and the search then runs again for the
     * current tab only.
     */
    public void limparFiltro() {
        this.filtro = new FiltroConsultaFilaRecebimentoProcessRedeSim();
        this.pesquisar();
    }

    public void preencheTipos() {
        // Clearing before addAll keeps repeated calls from duplicating options. The list ends with
        // every enum constant in declaration order.
        this.tipos.clear();
        this.tipos.addAll(Arrays.asList(TipoFilaRecebimentoRedeSimEnum.values()));
    }

    public void preencheSituacoes() {
        this.situacoes.clear();
        this.situacoes.addAll(Arrays.asList(SituacaoProcessamentoFilaRecebimentoRedeSimEnum.values()));
    }

    /**
     * Only the model for the active tab is replaced; the other tab's model keeps whatever it held
     * from its last search.
     */
    public void pesquisar() {
        try {
            if (indiceAbas.compareTo(0) == 0) {
                this.setFilaRecebimentoProcessadaDataModel(new FilaRecebimentoProcessadaDataModel(this.filtro));
            } else {
                this.setFilaRecebimentoDataModel(new FilaRecebimentoDataModel(this.filtro));
            }
        } catch (Exception ex) {
            // Any failure while building a model is logged and shown as a page message instead of
            // propagating, so the screen stays usable.
            logger.error(ex.getMessage(), ex);
            ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Ocorreu uma falha na pesquisa", ex.getMessage()));
        }
    }

    /**
     * The observation text is stored first, then the script opens the client widget dlgObservacao.
     */
    public void abrirDialogObservacaoProcessada(FilaRecebimentoProcessadaRedeSimEntity registro) {
        this.setObservacao(registro.getObservacao());
        RequestContext.getCurrentInstance().execute("dlgObservacao.show()");
    }

    /**
     * Processed and pending records share the single requisicao field and the dlgRequisicao
     * widget, so opening either one overwrites the text of the other.
     */
    public void abrirDialogRequisicaoProcessada(FilaRecebimentoProcessadaRedeSimEntity registro) {
        this.setRequisicao(registro.getRequest());
        RequestContext.getCurrentInstance().execute("dlgRequisicao.show()");
    }

    public void abrirDialogRequisicao(FilaRecebimentoRedeSimEntity registro) {
        this.setRequisicao(registro.getRequest());
        RequestContext.getCurrentInstance().execute("dlgRequisicao.show()");
    }

    /**
     * The new index comes from the TabView's active index. limparFiltro then discards the criteria
     * typed on the previous tab before searching the new one.
     */
    public void trocarAba(TabChangeEvent event) {
        TabView tabView = (TabView) event.getComponent();
        this.setIndiceAbas(tabView.getActiveIndex());
        limparFiltro();
    }

    public Integer getIndiceAbas() {
        return indiceAbas;
    }

    public void setIndiceAbas(Integer indiceAbas) {
        this.indiceAbas = indiceAbas;
    }

    public FiltroConsultaFilaRecebimentoProcessRedeSim getFiltro() {
        return filtro;
    }

    public List<TipoFilaRecebimentoRedeSimEnum> getTipos() {
        return tipos;
    }

    public List<SituacaoProcessamentoFilaRecebimentoRedeSimEnum> getSituacoes() {
        return situacoes;
    }

    public void setFilaRecebimentoProcessadaDataModel(FilaRecebimentoProcessadaDataModel filaRecebimentoProcessadaDataModel) {
        this.filaRecebimentoProcessadaDataModel = filaRecebimentoProcessadaDataModel;
    }

    public FilaRecebimentoProcessadaDataModel getFilaRecebimentoProcessadaDataModel() {
        return this.filaRecebimentoProcessadaDataModel;
    }

    public void setFilaRecebimentoDataModel(FilaRecebimentoDataModel filaRecebimentoDataModel) {
        this.filaRecebimentoDataModel = filaRecebimentoDataModel;
    }

    public FilaRecebimentoDataModel getFilaRecebimentoDataModel() {
        return this.filaRecebimentoDataModel;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setRequisicao(String requisicao) {
        this.requisicao = requisicao;
    }

    public String getRequisicao() {
        return this.requisicao;
    }
}
