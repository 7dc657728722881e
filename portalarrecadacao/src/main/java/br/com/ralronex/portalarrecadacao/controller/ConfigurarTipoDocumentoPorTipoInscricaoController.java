/*
 * Backs a flow-scoped screen that sets which document types belong to each alvará inscription
 * type. iniciar loads both catalogs. Choosing an inscription type in trocarTipoInscricao loads its
 * current links into tiposDocumentosAlvara. adicionarDoc extends that working list from the chosen
 * document types, and excluir shrinks it. Changes stay in memory until salvar copies the list into
 * the selected inscription type and persists it through FacadeTipoInscricao; excluir calls salvar
 * straight away.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeTipoInscricao;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.faces.event.ValueChangeEvent;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@EloController("configurarTipoDocumentoPorTipoInscricaoController")
@Scope("flow")
public class ConfigurarTipoDocumentoPorTipoInscricaoController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 652953905820925136L;

    private List<TipoDocumentoEntity> tiposDocumento;
    private List<TipoInscricaoAlvaraEntity> tiposInscricao;
    private TipoInscricaoAlvaraEntity tipoInscricaoSelecionado;
    /**
     * Document types picked in the UI, which adicionarDoc turns into new link rows.
     */
    private List<TipoDocumentoEntity> tiposDocumentosSelecionados = new ArrayList<>();
    /**
     * Working copy of the links for tipoInscricaoSelecionado, and the list that salvar writes.
     */
    private List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentosAlvara = new ArrayList<>();
    /**
     * Row held between opening the confirm dialog and excluir.
     */
    private TipoDocTipoInscricaoAlvaraEntity tipoDocumentoAlvaraExclusao;

    public List<TipoDocTipoInscricaoAlvaraEntity> getTiposDocumentosAlvara() {
        return tiposDocumentosAlvara;
    }

    public void setTiposDocumentosAlvara(List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentosAlvara) {
        this.tiposDocumentosAlvara = tiposDocumentosAlvara;
    }

    public List<TipoDocumentoEntity> getTiposDocumento() {
        return tiposDocumento;
    }

    public void setTiposDocumento(List<TipoDocumentoEntity> tiposDocumento) {
        this.tiposDocumento = tiposDocumento;
    }

    public List<TipoInscricaoAlvaraEntity> getTiposInscricao() {
        return tiposInscricao;
    }

    public void setTiposInscricao(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
        this.tiposInscricao = tiposInscricao;
    }

    /**
     * Hands the page a blank entity while nothing is chosen. salvar reads the field itself, so
     * this blank is never saved.
     */
    public TipoInscricaoAlvaraEntity getTipoInscricaoSelecionado() {
        if (tipoInscricaoSelecionado == null) {
            return new TipoInscricaoAlvaraEntity();
        }
        return tipoInscricaoSelecionado;
    }

    public void setTipoInscricaoSelecionado(TipoInscricaoAlvaraEntity tipoInscricaoSelecionado) {
        this.tipoInscricaoSelecionado = tipoInscricaoSelecionado;
    }

    public List<TipoDocumentoEntity> getTiposDocumentosSelecionados() {
        return tiposDocumentosSelecionados;
    }

    public void setTiposDocumentosSelecionados(List<TipoDocumentoEntity> tiposDocumentosSelecionados) {
        this.tiposDocumentosSelecionados = tiposDocumentosSelecionados;
    }

    public void iniciar() throws BaseException {
        tiposInscricao = carregarTiposInscricao();
        tiposDocumento = carregarTiposDocumento();
    }

    private List<TipoDocumentoEntity> carregarTiposDocumento() throws BaseException {
        return SpringContext.getBean(FacadeDocumento.class).buscarTiposDocumento();
    }

    private List<TipoInscricaoAlvaraEntity> carregarTiposInscricao() throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
    }

    public void salvar() {
        try {
            if (Objects.nonNull(tipoInscricaoSelecionado)) {
                // The entity's collection is emptied and refilled in place rather than replaced,
                // so the entity keeps its own list instance but holds the current rows.
                tipoInscricaoSelecionado.getTiposDocTipoInscricaoAlvara().clear();
                tipoInscricaoSelecionado.getTiposDocTipoInscricaoAlvara().addAll(getTiposDocumentosAlvara());
                SpringContext.getBean(FacadeTipoInscricao.class).salvarTipoInscricao(tipoInscricaoSelecionado);
                ShowMessage.addInfoMessage("validacao", "Salvo com Sucesso.");
            } else {
                ShowMessage.addErrorMessage("validacao", "Selecione um tipo de inscrição");
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Ocorreu uma falha ao salvar o documento :", e.getMessage()));
        }
    }

    public void trocarTipoInscricao(ValueChangeEvent e) throws BaseException {
        // A cleared choice or a missing event empties the working list but keeps the previous
        // tipoInscricaoSelecionado, so salvar would still target that type.
        if (Objects.nonNull(e) && Objects.nonNull(e.getNewValue())) {
            tipoInscricaoSelecionado = (TipoInscricaoAlvaraEntity) e.getNewValue();
            // Clears the old list instance before pointing the field at the facade's result.
            tiposDocumentosAlvara.clear();
            tiposDocumentosAlvara = SpringContext.getBean(FacadeDocumento.class).carregaTiposDocumentoPorTipoInscricao(tipoInscricaoSelecionado);
        } else {
            tiposDocumentosAlvara.clear();
        }
    }

    public void adicionarDoc() {
        try {
            // Any selected type whose code is already in the table aborts the whole addition. With
            // rows for codes A and B and a selection of B and C, only the message for B appears
            // and C is not added.
            for (TipoDocTipoInscricaoAlvaraEntity tipoDocumentoAlvara : tiposDocumentosAlvara) {
                for (TipoDocumentoEntity tipoDocSelecionado : tiposDocumentosSelecionados) {
                    if (tipoDocumentoAlvara.getTipoDocumento().getTipoDocumento().equals(tipoDocSelecionado.getTipoDocumento())) {
                        ShowMessage.addInfoMessage("validacao", String.format("%s%s%s", "O documento ", tipoDocSelecionado.getDescricao(), " já existe na tabela."));
                        return;
                    }
                }
            }
            for (TipoDocumentoEntity tipoDocumentoEntity : tiposDocumentosSelecionados) {
                // New rows start as not mandatory ("N") and are tied to the current inscription
                // type; they are only persisted by salvar.
                TipoDocTipoInscricaoAlvaraEntity documentoNovo = new TipoDocTipoInscricaoAlvaraEntity(tipoDocumentoEntity);
                documentoNovo.setObrigatorio("N");
                documentoNovo.setTipoInscricao(tipoInscricaoSelecionado);
                tiposDocumentosAlvara.add(documentoNovo);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Ocorreu uma falha ao adicionar o documento :", e.getMessage()));
        }
    }

    /**
     * Stores the row and opens the client-side confirmDialog; excluir then acts on this stored
     * row.
     */
    public void mostrarDialogConfirmacaoExclusao(TipoDocTipoInscricaoAlvaraEntity documento) {
        tipoDocumentoAlvaraExclusao = documento;
        RequestContext.getCurrentInstance().execute("confirmDialog.show()");
    }

    public void excluir() {
        // The removal is persisted at once through salvar. If no inscription type is selected, the
        // row still leaves the list, but salvar only shows its error.
        tiposDocumentosAlvara.remove(tipoDocumentoAlvaraExclusao);
        this.salvar();
    }
}
