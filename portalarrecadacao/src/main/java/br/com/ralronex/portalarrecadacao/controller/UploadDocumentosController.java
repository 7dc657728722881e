/*
 * Manages the documents attached to a permit request during a flow: iniciar loads the document
 * types configured for the request and decides whether the concession term is required. openDialog
 * picks a type and resets the dialog state, handleFileUpload stages each file in
 * documentosParaEnviar, and enviar moves the staged files into the confirmed list documentos.
 * avancar then checks the mandatory documents, the concession term and the municipal registration
 * document before handing documentos to the request and returning the next navigation outcome. The
 * dialog methods share selectedTipoDocumento, anexos and the two document lists, so openDialog
 * must run before uploads.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.UploadedFile;
import org.springframework.context.annotation.Scope;

/**
 * Registered as "uploadController" in flow scope, so its lists persist across the views of one
 * flow; it is Serializable so that state can be stored with the flow.
 */
@EloController(value = "uploadController")
@SuppressWarnings("serial")
@Scope("flow")
public class UploadDocumentosController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Bound through its accessors only; handleFileUpload reads the file from the event, not from
     * this field.
     */
    private UploadedFile documento;
    private SolicitacaoAlvaraDocumentoEntity selectedDocumento;
    /**
     * Confirmed documents of the request; getDocumentos creates it lazily, and avancar copies it
     * into the request.
     */
    private List<SolicitacaoAlvaraDocumentoEntity> documentos;
    /**
     * Uploads staged by the open dialog but not yet confirmed; openDialog and enviar both clear
     * it.
     */
    private List<SolicitacaoAlvaraDocumentoEntity> documentosParaEnviar = new ArrayList<>();

    private TipoDocumentoEntity selectedTipoDocumento;
    /**
     * Document types configured for the request, each with an obligatorio flag; filled by iniciar
     * and read by isFaltaDocumentoObrigatorio.
     */
    private List<DocumentoAtividadeTipoInscricaoVo> documentosAtividadeTipoInscricao;
    /**
     * Set by processarDadosPessoaJuridicaNormal; when true, avancar requires a document of the
     * term-of-use type.
     */
    private boolean flagTermoConcessao = false;

    /**
     * File names listed in the dialog: names already confirmed for the selected type plus staged
     * uploads. It stays null until openDialog creates it.
     */
    private List<String> anexos;

    /**
     * Last document built by handleFileUpload, which limparDocumentoAnexado removes from the
     * staging list.
     */
    SolicitacaoAlvaraDocumentoEntity documentoAlvara;
    private boolean renderRemoveDialog;

    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private EntidadeController entidadeController;

    public UploadDocumentosController() {
    }

    public UploadedFile getDocumento() {
        return documento;
    }

    public void setDocumento(UploadedFile documento) {
        this.documento = documento;
    }

    /**
     * Never returns null, so existeDocumentoNaLista and enviar can use the result directly.
     */
    public List<SolicitacaoAlvaraDocumentoEntity> getDocumentos() {
        if (documentos == null) {
            documentos = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();
        }

        return documentos;
    }

    public void setDocumentos(List<SolicitacaoAlvaraDocumentoEntity> documentos) {
        this.documentos = documentos;
    }

    public void setSolicitacaoAlvaraController(
            SolicitacaoAlvaraController solicitacaoAlvaraController) {
        this.solicitacaoAlvaraController = solicitacaoAlvaraController;
    }

    public void setEntidadeController(EntidadeController entidadeController) {
        this.entidadeController = entidadeController;
    }

    public SolicitacaoAlvaraDocumentoEntity getSelectedDocumento() {
        return selectedDocumento;
    }

    public void setSelectedDocumento(SolicitacaoAlvaraDocumentoEntity selectedDocumento) {
        this.selectedDocumento = selectedDocumento;
    }

    public TipoDocumentoEntity getSelectedTipoDocumento() {
        return selectedTipoDocumento;
    }

    public void setSelectedTipoDocumento(TipoDocumentoEntity selectedTipoDocumento) {
        this.selectedTipoDocumento = selectedTipoDocumento;
    }

    public List<DocumentoAtividadeTipoInscricaoVo> getDocumentosAtividadeTipoInscricao() {
        return documentosAtividadeTipoInscricao;
    }

    public void setDocumentosAtividadeTipoInscricao(
            List<DocumentoAtividadeTipoInscricaoVo> documentosAtividadeTipoInscricao) {
        this.documentosAtividadeTipoInscricao = documentosAtividadeTipoInscricao;
    }

    public List<String> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<String> anexos) {
        this.anexos = anexos;
    }

    public boolean isRenderRemoveDialog() {
        return renderRemoveDialog;
    }

    public void setRenderRemoveDialog(boolean renderRemoveDialog) {
        this.renderRemoveDialog = renderRemoveDialog;
    }

    /**
     * A non-empty documentos list is kept, so re-entering the step does not lose confirmed files.
     * The concession flag is computed before the types are loaded.
     */
    public void iniciar() throws BaseException {
        if (EloListUtils.safeIsEmpty(documentos)) {
            this.documentos = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();
        }

        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
            processarDadosPessoaJuridicaNormal();
        }

        try {
            this.documentosAtividadeTipoInscricao = carregarDocumentos();
        } catch (BaseException be) {
            ShowMessage.addErrorMessage("validacao",
                    "Não foi possível carregar os tipos de documento. " + be.getMessage());
        }

    }

    /**
     * Asks the document facade for the types configured for this request under the SOLICITACAO
     * configuration.
     */
    protected List<DocumentoAtividadeTipoInscricaoVo> carregarDocumentos() throws BaseException {

        return SpringContext.getBean(FacadeDocumento.class).carregarDocumentoPorAtividadeOuTipoInscricao(
                solicitacaoAlvaraController.getSolicitacaoAlvara(), TipoConfiguracaoAtividadeDocEnum.SOLICITACAO);
    }

    /**
     * Verifica se o imóvel da solicitação é patrimônio público, exigindo então o termo de concessão de uso.
     */
    private void processarDadosPessoaJuridicaNormal() {
        // Only initial and address-change requests are checked. A facade failure is only logged
        // and leaves flagTermoConcessao at its previous value.
        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaInicial()
                || solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaMudancaEndereco()) {
            try {
                flagTermoConcessao = SpringContext.getBean(FacadeDocumento.class)
                        .verificaPatrimonioPublicoByImobiliario(solicitacaoAlvaraController
                                .getSolicitacaoAlvara().getCadastroImobiliario());
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Events without a file or without content are ignored. A duplicate type rejects the upload
     * with an error and stages nothing.
     */
    public void handleFileUpload(FileUploadEvent event) {
        if (event.getFile() != null && event.getFile().getContents() != null) {

            // Duplicates are checked by type id against confirmed documentos and against uploads
            // still in documentosParaEnviar.
            for (SolicitacaoAlvaraDocumentoEntity docEnviados : documentos) {
                if (docEnviados.getTipoDocumento().getTipoDocumento().equals(selectedTipoDocumento.getTipoDocumento())) {
                    ShowMessage.addErrorMessage("validacao",
                            "Já existe um anexo para este tipo de documento. Não é possível adicionar outro.");
                    return;
                }
            }
            for (SolicitacaoAlvaraDocumentoEntity docPendente : documentosParaEnviar) {
                if (docPendente.getTipoDocumento().getTipoDocumento().equals(selectedTipoDocumento.getTipoDocumento())) {
                    ShowMessage.addErrorMessage("validacao",
                            "Já existe um anexo para este tipo de documento. Não é possível adicionar outro.");
                    return;
                }
            }
            // The new document starts as EM_ANALISE, linked to the current request, with the
            // upload's bytes and file name and the current time.
            this.documentoAlvara = new SolicitacaoAlvaraDocumentoEntity();
            documentoAlvara.setSituacao(SituacaoDocumentoAlvaraEnum.EM_ANALISE);
            documentoAlvara.setSolicitacaoAlvara(solicitacaoAlvaraController.getSolicitacaoAlvara());
            documentoAlvara.setDocumento(event.getFile().getContents());
            documentoAlvara.setTipoDocumento(selectedTipoDocumento);
            documentoAlvara.setDataInclusao(new Date());
            documentoAlvara.setNomeArquivo(event.getFile().getFileName());

            // Relies on openDialog having created anexos.
            this.anexos.add(event.getFile().getFileName());

            documentosParaEnviar.add(documentoAlvara);
        }
    }

    /**
     * Matches types with the entity's equals, not by id. Matches are collected first and removed
     * afterwards, so the list is not changed while it is being iterated.
     */
    public void removeDocumento(TipoDocumentoEntity tipoDocumento) {
        List<SolicitacaoAlvaraDocumentoEntity> docs = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();
        for (SolicitacaoAlvaraDocumentoEntity documento : documentos) {
            if (documento.getTipoDocumento().equals(tipoDocumento)) {
                docs.add(documento);
            }
        }

        documentos.removeAll(docs);
    }

    /**
     * Removes one occurrence of the name from anexos and every staged document with that file
     * name. Confirmed documents are left untouched.
     */
    public void removeAnexo(String anexo) {

        if (anexos.contains(anexo)) {
            anexos.remove(anexo);
        }
        List<SolicitacaoAlvaraDocumentoEntity> docsParaRemover = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();
        for (SolicitacaoAlvaraDocumentoEntity documento : documentosParaEnviar) {
            if (documento.getNomeArquivo().equals(anexo)) {
                docsParaRemover.add(documento);
            }
        }

        if (!EloListUtils.safeIsEmpty(docsParaRemover)) {
            documentosParaEnviar.removeAll(docsParaRemover);
        }

    }

    /**
     * Returns true if any confirmed document's type equals the given entity, and false when the
     * list is null or empty.
     */
    public Boolean enviouDocumentos(TipoDocumentoEntity tipoDocumento) {
        if (!EloListUtils.safeIsEmpty(documentos)) {
            for (SolicitacaoAlvaraDocumentoEntity documento : documentos) {
                if (documento.getTipoDocumento().equals(tipoDocumento)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each failed check shows a message and returns null so the view stays. Order: at least one
     * document, mandatory types, concession term, municipal registration document.
     */
    public String avancar() throws BaseException {
        if (!EloListUtils.safeIsEmpty(documentos)) {
            if (isFaltaDocumentoObrigatorio()) {
                return null;
            }
            if (this.flagTermoConcessao) {
                boolean termo = false;

                if (!EloListUtils.safeIsEmpty(documentos)) {
                    // The parameter's value is parsed with Long.valueOf, which throws
                    // NumberFormatException if it is not numeric.
                    ParametroAlvaraEntity parametroTermoDeUso = UtilsController
                            .getParametroAlvara(ParametroAlvaraEnum.TIPO_DOCUMENTO_TERMO_DE_USO);
                    Long tipoDocumentoTermoDeUso = Long.valueOf(parametroTermoDeUso.getValor());

                    // Compares type ids, so any confirmed document whose type id equals the
                    // parameter satisfies the term requirement.
                    for (SolicitacaoAlvaraDocumentoEntity documento : documentos) {
                        if (documento.getTipoDocumento().getTipoDocumento().equals(tipoDocumentoTermoDeUso)) {
                            termo = true;
                        }
                    }
                }

                if (!termo) {
                    ShowMessage.addErrorMessage("validacao", "O Imóvel é um Patrimônio Público Municipal "
                            + "é Obrigatório anexar o Termo de concessão de uso!");
                    return null;
                }
            }

            if (obrigaDocumentoInscricaoCadastroMobiliario()) {
                ShowMessage.addErrorMessage("validacao", "Essa solicitação possui cnae de liberdade econômica, será necessário anexar o documento de Inscrição de Cadastro Mobiliário!");
                return null;
            }
            // Only after every check passes does the request receive the confirmed list.
            solicitacaoAlvaraController.getSolicitacaoAlvara().setDocumentos(getDocumentos());

            return "toAdicionaNumeroConselho";
        }

        ShowMessage.addErrorMessage("validacao", "Adicione um Documento");
        return null;
    }

    /**
     * Stops at the first mandatory type that has no confirmed document, so one message appears per
     * call. "Mandatory" means obligatorio equals the SIM short text.
     */
    private boolean isFaltaDocumentoObrigatorio() {
        for (DocumentoAtividadeTipoInscricaoVo documento : documentosAtividadeTipoInscricao) {

            if (documento.getObrigatorio().equals(SimNaoEnum.SIM.getShortText())) {
                if (!existeDocumentoNaLista(documento.getTipoDocumento().getTipoDocumento())) {
                    ShowMessage.addErrorMessage("validacao", String
                            .format("O Documento %s é Obrigatório para este tipo de Inscrição.", documento.getTipoDocumento().getDescricao()));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan of the confirmed documents, comparing type ids.
     */
    private boolean existeDocumentoNaLista(Long idTipoDoc) {
        for (SolicitacaoAlvaraDocumentoEntity doc : getDocumentos()) {
            if (doc.getTipoDocumento().getTipoDocumento().equals(idTipoDoc)) {
                return true;
            }
        }
        return false;
    }

    /**
     * anexos also holds names already confirmed for the type, so the count can be non-zero with
     * nothing staged, and the dialog then closes without adding anything.
     */
    public void enviar() {
        if (anexos.size() <= 0) {
            ShowMessage.addErrorMessage("validacao", "Adicione um Documento");
            return;
        }
        // Staged documents keep the type set at upload.
        for (SolicitacaoAlvaraDocumentoEntity doc : documentosParaEnviar) {
            if (selectedTipoDocumento != null && doc.getTipoDocumento() == null) {
                doc.setTipoDocumento(selectedTipoDocumento);
            }
        }

        // Staged documents become confirmed, and the staging list is cleared so a later enviar
        // cannot add them twice.
        getDocumentos().addAll(documentosParaEnviar);
        documentosParaEnviar.clear();
        // Hides the client-side widget named docsDialog.
        RequestContext.getCurrentInstance().execute("docsDialog.hide()");
    }

    /**
     * Resets anexos to the file names already confirmed for this type and drops uploads left staged
     * by an earlier dialog. renderRemoveDialog is true only when there are none.
     */
    public void openDialog(TipoDocumentoEntity tipoDocumento) {

        this.selectedTipoDocumento = tipoDocumento;
        if (this.anexos == null) {
            this.anexos = new ArrayList<String>();
        }
        if (!this.anexos.isEmpty()) {
            this.anexos.clear();
        }
        // Clearing here discards files uploaded in a dialog that was closed without enviar.
        this.documentosParaEnviar.clear();

        // Example: opening type id 3 when two confirmed documents have type 3 lists both of their
        // file names, so renderRemoveDialog becomes false.
        for (SolicitacaoAlvaraDocumentoEntity doc : documentos) {
            if (doc.getTipoDocumento().getTipoDocumento().equals(tipoDocumento.getTipoDocumento())) {
                this.anexos.add(doc.getNomeArquivo());
            }
        }
        this.renderRemoveDialog = anexos.isEmpty();
    }

    /**
     * Blocked requests get an info message and return false. The area check applies to normal
     * legal-entity requests, and to CBO requests only when UtilsController.validarAreaUtilizadaCBO
     * is true. Every other request passes.
     */
    public boolean validaSolicitacao() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (UtilsController.isBloqueiaSolicitacaoLiberdadeEconomicaSemIntegracao(solicitacao)) {
            ShowMessage.addInfoMessage("validacao", "ATENÇÃO! - Com o advento da Lei nº 13.874/2019, "
                    + "denominada de Lei da Liberdade Econômica, as empresas com atividades somente com CNAE's "
                    + "elencados nas RESOLUÇÕES CGSIM Nºs. 57 e 59/2020 estão dispensadas de Licença para "
                    + "Localização. Favor verificar se todos os CNAES inseridos na consulta prévia estão nas "
                    + "resoluções supracitadas. Caso sim, deverá fazer apenas a inscrição municipal via praça de "
                    + "atendimento. Caso não, solicitar alvará através do sistema antigo. Dúvidas: 5555-0100.");
            return false;
        }
        if (solicitacao.isSolicitacaoJuridicaNormal()
                || (solicitacao.isSolicitacaoCBO() && UtilsController.validarAreaUtilizadaCBO())) {
            return validaSolicitacaoAreaUtilizada(solicitacao);
        }

        return true;
    }

    /**
     * Fails only when all three hold: the nature is initial or area change, there is no reference
     * point, and the built area is not above zero. It also sets the navigation menu flag on
     * entidadeController.
     */
    private Boolean validaSolicitacaoAreaUtilizada(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
                NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) && !solicitacao.isPossuiPontoReferencia()
                && !EloNumberUtils.isBiggerThanZero(solicitacao.getAreaConstruida())) {
            entidadeController.setNavMenu(true);
            ShowMessage.addErrorMessage("validacao",
                    "Na Consulta Prévia não consta a área utilizada, faça uma nova Consulta Prévia informando os valores.");
            return false;
        }
        return true;
    }

    /**
     * Removes the last upload from staging. If enviar already confirmed it, the staging list is
     * empty and nothing changes.
     */
    public void limparDocumentoAnexado() {
        if (!EloListUtils.safeIsEmpty(documentosParaEnviar)) {
            this.documentosParaEnviar.remove(documentoAlvara);
        }
    }

    /**
     * True only if the request is initial, its risk grade is an economic-freedom grade, an
     * activity demands the document, and no confirmed document has the parameter's type id. The
     * parameter is read before the conditions are evaluated, even when the first one is false.
     */
    private boolean obrigaDocumentoInscricaoCadastroMobiliario() throws BaseException {
        Long tipoDocumentoInscricaoCadastroMobiliario = Long.valueOf(UtilsController
                .getParametroAlvara(ParametroAlvaraEnum.TIPO_DOCUMENTO_INSCRICAO_CADASTRO_MOBILIARIO).getValor());
        return solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaInicial() &&
                GrauDeRiscoEnum.isGrauRiscoLiberdadeEconomica(solicitacaoAlvaraController.getSolicitacaoAlvara().getGrauRisco()) &&
                solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().stream()
                .anyMatch(SolicitacaoAlvaraAtividadeEntity::obrigaDocumentoInscricaoCadastroMobiliario) &&
                documentos.stream().noneMatch(documento -> documento.getTipoDocumento().getTipoDocumento()
                        .equals(tipoDocumentoInscricaoCadastroMobiliario));
    }


}
