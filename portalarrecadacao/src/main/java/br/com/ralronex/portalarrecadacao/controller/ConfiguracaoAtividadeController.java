/*
 * Backs the pages that configure what an activity code of type CNAE or CBO requires or allows:
 * exigências, laudos, proibições, permitted eixos and zoneamentos, observations and documents. The
 * user searches with a filter and picks one row into atividadeSelecionada. A navigation action
 * then makes sure that activity has a configuration object and loads the option catalogs. Each add
 * action builds one row per selected option, persists it through its facade and appends it to the
 * in-memory list the page shows. Each delete takes two calls: a confirm method stores the target
 * and opens a client dialog, then an exclude method removes it. Facades are looked up from
 * SpringContext on every call, and most errors are logged and shown as page messages instead of
 * being rethrown.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadePK;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeEixo;
import br.com.ralronex.portalarrecadacao.facade.FacadeExigencia;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeProibicao;
import br.com.ralronex.portalarrecadacao.facade.FacadeTipoExigencia;
import br.com.ralronex.portalarrecadacao.facade.FacadeZoneamento;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

/**
 * Flow scope keeps one instance, and so every field below, alive across the requests of the same
 * web-flow execution. That is how the activity picked on the search page reaches the later
 * configuration pages.
 */
@Scope("flow")
@EloController(value = "configuracaoAtividadeController")
public class ConfiguracaoAtividadeController extends EloLogger implements Serializable {

    private static final long serialVersionUID = -5900570986438094662L;
    /**
     * Largest number of digits for a CBO code. It is returned by tamanhoMaximoCodigoAtividade and
     * matches the six digits that mascaraCodigoAtividade allows for CBO.
     */
    private static final int TAMANHO_MAXIMO_CODIGO_CBO = 6;
    /**
     * Largest number of digits for a code of any non-CBO type, CNAE included. It matches the seven
     * digits of the CNAE mask.
     */
    private static final int TAMANHO_MAXIMO_CODIGO_CNAE = 7;
    /**
     * Activity types offered by the filter; filled by iniciar.
     */
    private List<TipoAtividadeEnum> tiposAtividadeEnum;
    private FiltroConfiguracaoAtividade filtroConfiguracaoAtividade;
    /**
     * Results of pesquisar. atividadeSelecionada is normally one of these rows, set by the page
     * through its setter.
     */
    private List<Atividade> listaAtividade;
    /**
     * Read by nearly every action. Its getIdConfiguracaoAtividade() result is the configuration
     * object that each new row is attached to. Add and load actions dereference both without
     * checks, so they rely on adicionaConfiguracoes or an abrirTela method having run first.
     */
    private Atividade atividadeSelecionada;
    /**
     * Each option group uses four fields: the full catalog (tiposExigencia), the user's picks
     * (tiposExigenciaSelecionadas), the one row waiting for delete confirmation (exigencia) and
     * the rows already stored for the activity (exigenciasAtividade). Laudos, proibições, eixos
     * and zoneamentos repeat this layout.
     */
    private List<TipoExigenciaEntity> tiposExigencia;
    private List<TipoExigenciaEntity> tiposExigenciaSelecionadas;
    private ExigenciaEntity exigencia;
    private List<ExigenciaEntity> exigenciasAtividade;
    private List<TipoLaudoEntity> tiposLaudos;
    private List<TipoLaudoEntity> tiposLaudosSelecionados;
    private LaudoExigidoEntity laudo;
    private List<LaudoExigidoEntity> laudosAtividade;
    /**
     * Stored proibição rows are keyed by a composite ProibicaoAtividadePK built from the
     * configuration and the proibição, instead of using setters.
     */
    private List<ProibicaoEntity> proibicoes;
    private List<ProibicaoEntity> proibicoesSelecionadas;
    private ProibicaoAtividadeEntity proibicaoAtividade;
    private List<ProibicaoAtividadeEntity> proibicoesAtividade;
    /**
     * Stored eixo and zoneamento rows are loaded by the carregarInformacoesExistentes methods, not
     * by iniciarConfiguracaoAtividade.
     */
    private List<EixoEntity> eixos;
    private List<EixoEntity> eixosSelecionados;
    private EixoPermitidoEntity eixoPermitido;
    private List<EixoPermitidoEntity> eixosPermitidos;
    private List<ZoneamentoEntity> zoneamentos;
    private List<ZoneamentoEntity> zoneamentosSelecionados;
    private ZoneamentoPermitidoEntity zoneamentoPermitido;
    private List<ZoneamentoPermitidoEntity> zoneamentosPermitidos;
    /**
     * Picked observations do not become rows of their own. They are appended to the configuration
     * object's own observation list, and the whole configuration is saved.
     */
    private List<ObservacaoConfiguracaoAtividadeEntity> observacoesSelecionadas;
    private List<ObservacaoConfiguracaoAtividadeEntity> observacoes;
    /**
     * Observation waiting for delete confirmation, set by confirmarExclusaoObservacao.
     */
    private ObservacaoConfiguracaoAtividadeEntity observacao;
    /**
     * Inputs of the document form: the chosen type, the obligation flag and the configuration
     * type. adicionarDocumento copies all three into a new row.
     */
    private List<TipoDocumentoEntity> tiposDocumentos;
    private TipoDocumentoEntity tipoDocumentoSelecionado;
    /**
     * Enum value arrays for select lists, filled lazily by their getters.
     */
    private SimNaoEnum[] simNaoEnum;
    /**
     * Copied as-is into setObrigatorio; no conversion or check happens here.
     */
    private String documentoObrigatorio;
    private TipoConfiguracaoAtividadeDocEnum[] tipoConfigAtividadeDocumentos;
    private TipoConfiguracaoAtividadeDocEnum tipoConfigAtividadeDocSelecionado;
    private List<ConfiguracaoAtividadeDocumentoEntity> configuracaoAtividadeDocumentos;
    private ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocSelecionada;
    /**
     * Starts true. In this class it is only read and written through its accessors.
     */
    private boolean primeiroAcesso = Boolean.TRUE;

    /**
     * Resets the search state. It loads the activity types and starts a new filter set to CNAE, so
     * the mask and length limit begin in CNAE form. It then clears the results and the selection
     * so an earlier choice cannot carry into a new search. BaseException propagates to the caller.
     */
    public void iniciar() throws BaseException {
        this.tiposAtividadeEnum = SpringContext.getBean(FacadeConfiguracaoAtividade.class).buscarTiposAtividadeConfiguracaoAtividade();
        this.filtroConfiguracaoAtividade = new FiltroConfiguracaoAtividade();
        this.filtroConfiguracaoAtividade.setTipoAtividadeEnum(TipoAtividadeEnum.CNAE);
        this.listaAtividade = Lists.newArrayList();
        this.atividadeSelecionada = null;
    }

    /**
     * Catalog loaders let BaseException propagate so that adicionaConfiguracoes can stop
     * navigation and show the failure.
     */
    private void carregarTiposExigencias() throws BaseException {
        this.tiposExigencia = SpringContext.getBean(FacadeTipoExigencia.class).carregarTiposExigenciaAtivos();
    }

    private void carregarTiposLaudos() throws BaseException {
        this.tiposLaudos = SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
    }

    private void carregarProibicoes() throws BaseException {
        this.proibicoes = SpringContext.getBean(FacadeProibicao.class).carregarProibicoesAtivas();
    }

    /**
     * Replaces the four stored lists for the selected configuration. They share one try block, so
     * if the laudos load fails, exigências are already replaced, the last two lists keep their
     * previous values, and the error only shows as a message. Requires an activity to be selected,
     * because it is dereferenced with no null check.
     */
    public void iniciarConfiguracaoAtividade() {
        try {
            this.exigenciasAtividade = SpringContext.getBean(FacadeExigencia.class).consultarExigenciasPorConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
            this.laudosAtividade = SpringContext.getBean(FacadeLaudoAlvara.class).carregarLaudosExigidosPorConfiguracao(atividadeSelecionada.getIdConfiguracaoAtividade());
            this.proibicoesAtividade = SpringContext.getBean(FacadeProibicao.class).carregarExigenciasPorConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
            this.configuracaoAtividadeDocumentos = SpringContext.getBean(FacadeConfiguracaoAtividade.class).carregarConfiguracaoAtividadeDocumentos(atividadeSelecionada.getIdConfiguracaoAtividade());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Erro: " + e.getMessage());
        }
    }

    /**
     * Runs the search with the current filter and replaces listaAtividade. On any exception the
     * previous results stay in place and the error goes to the "msg" component.
     */
    public void pesquisar() {
        try {
            FacadeConfiguracaoAtividade facadeConfiguracaoAtividade = SpringContext.getBean(FacadeConfiguracaoAtividade.class);
            this.listaAtividade = facadeConfiguracaoAtividade.consultarConfiguracaoAtividadeByFiltros(this.filtroConfiguracaoAtividade);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Erro: " + e.getMessage());
        }
    }

    /**
     * Input mask for the code field, chosen by the filter type. With 9 as a digit and ? making the
     * rest optional, CBO gives "9?99999" (one to six digits). Every other type gives "9?999999"
     * (one to seven digits). Needs filtroConfiguracaoAtividade to be non-null, which iniciar
     * ensures.
     */
    public String mascaraCodigoAtividade() {
        if (TipoAtividadeEnum.CBO.equals(this.filtroConfiguracaoAtividade.getTipoAtividadeEnum())) {
            return "9?99999";
        }
        return "9?999999";
    }

    /**
     * Uses the same test as the mask, giving 6 for CBO and 7 otherwise, so the length limit and
     * the mask always agree.
     */
    public Integer tamanhoMaximoCodigoAtividade() {
        if (TipoAtividadeEnum.CBO.equals(this.filtroConfiguracaoAtividade.getTipoAtividadeEnum())) {
            return TAMANHO_MAXIMO_CODIGO_CBO;
        }
        return TAMANHO_MAXIMO_CODIGO_CNAE;
    }

    /**
     * Navigation action to the main configuration page. verificarConfiguracaoAtividadeExiste runs
     * first so the activity has a configuration before anything uses it; the catalogs load after
     * that. Returns "toAdicionaConfiguracoes" on success. Returns null, which keeps the current
     * page, when nothing is selected or a loader throws BaseException.
     */
    public String adicionaConfiguracoes() {
        try {
            if (Objects.nonNull(this.atividadeSelecionada)) {
                verificarConfiguracaoAtividadeExiste();
                carregarTiposExigencias();
                carregarTiposLaudos();
                carregarProibicoes();
                // Handles its own failures, so a failed observation load does not block
                // navigation.
                carregarObservacaoConfiguracaoAtividade();
                carregarTiposDocumentos();
                return "toAdicionaConfiguracoes";
            } else {
                ShowMessage.addWarnMessage("msg", "Selecione uma atividade");
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnMessage("msg",
                    String.format("Ocorreu uma falha ao abrir a tela para adicionar as Configurações: %s ", e.getMessage()));
        }
        return null;
    }

    /**
     * Creates a configuration only when the selected activity has none. The type passed to the
     * facade is read from the filter at call time, not from the activity. The returned activity,
     * with the configuration attached, replaces atividadeSelecionada. Once
     * getIdConfiguracaoAtividade is non-null, later calls do nothing.
     */
    private void verificarConfiguracaoAtividadeExiste() throws BaseException {
        if (this.atividadeSelecionada != null
                && this.atividadeSelecionada.getIdConfiguracaoAtividade() == null) {
            ConfiguracaoAtividadeEntity configuracaoAtividade = SpringContext.getBean(FacadeConfiguracaoAtividade.class)
                    .criarConfiguracaoAtividade(this.filtroConfiguracaoAtividade.getTipoAtividadeEnum(),
                            this.atividadeSelecionada);
            this.atividadeSelecionada = SpringContext.getBean(FacadeConfiguracaoAtividade.class)
                    .atribuirConfiguracaoAtividadeToAtividade(configuracaoAtividade, this.atividadeSelecionada);
        }
    }

    /**
     * A BaseException is rethrown as SolicitacaoAlvaraException carrying its message, with the
     * original exception's cause passed as the new cause.
     */
    protected void carregarTiposDocumentos() throws ValidacaoException, SolicitacaoAlvaraException {
        try {
            tiposDocumentos = SpringContext.getBean(FacadeDocumento.class).buscarTiposDocumento();
        } catch (BaseException e) {
            throw new SolicitacaoAlvaraException("Ocorreu uma falha ao carregar uma a lista de tipos de documentos", e.getCause());
        }
    }

    /**
     * Uses the same guard and configuration check as adicionaConfiguracoes but loads only the eixo
     * catalog. Stored eixos are loaded separately by carregarInformacoesExistentesEixo.
     */
    public String abrirTelaEixoPermitido() {
        try {
            if (Objects.isNull(this.atividadeSelecionada)) {
                ShowMessage.addWarnMessage("msg", "Selecione uma atividade");
                return null;
            }
            verificarConfiguracaoAtividadeExiste();
            carregarEixos();
            return "toAdicionarEixoPermitido";
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnMessage("msg", String.format("Ocorreu uma falha ao abrir a tela para adicionar os eixos: %s ", e.getMessage()));
            return null;
        }
    }

    /**
     * Zoneamento counterpart of abrirTelaEixoPermitido, with the same guard, check and null
     * outcome on failure.
     */
    public String abrirTelaZoneamentoPermitido() {
        try {
            if (Objects.isNull(this.atividadeSelecionada)) {
                ShowMessage.addWarnMessage("msg", "Selecione uma atividade");
                return null;
            }
            verificarConfiguracaoAtividadeExiste();
            carregarZoneamentos();
            return "toAdicionarZoneamentoPermitido";
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnMessage("msg", String.format("Ocorreu uma falha ao abrir a tela para adicionar os zoneamentos: %s ", e.getMessage()));
            return null;
        }
    }

    /**
     * Loads every eixo, not only those of the activity; the user picks from this list.
     */
    private void carregarEixos() throws BaseException {
        this.eixos = SpringContext.getBean(FacadeEixo.class).carregarTodosEixos();
    }

    private void carregarZoneamentos() throws BaseException {
        this.zoneamentos = SpringContext.getBean(FacadeZoneamento.class).carregarTodosZoneamentos();
    }

    /**
     * For each selected type, builds an ExigenciaEntity on the selected configuration, saves it,
     * then appends it unless contains finds an equal entry. contains uses the entity's equals. If
     * a save throws, the loop stops: earlier types stay saved and listed, later ones are skipped,
     * and the error shows under "msgExigencia". An empty or null selection only produces a
     * warning.
     */
    public void adicionarExigencia() {
        try {
            if (EloListUtils.safeIsEmpty(this.tiposExigenciaSelecionadas)) {
                ShowMessage.addWarnMessage("msgExigencia", "Seleciona pelo menos um Tipo de Exigência");
            } else {
                for (TipoExigenciaEntity tipoExigencia : this.tiposExigenciaSelecionadas) {
                    ExigenciaEntity exigencia = new ExigenciaEntity();
                    exigencia.setConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
                    exigencia.setTipoExigencia(tipoExigencia);
                    SpringContext.getBean(FacadeExigencia.class).salvarExigencia(exigencia);
                    // The list is null until iniciarConfiguracaoAtividade loads it, so the first
                    // add may have to create it.
                    if (this.exigenciasAtividade == null) {
                        this.exigenciasAtividade = new ArrayList<>();
                    }
                    if (!this.exigenciasAtividade.contains(exigencia)) {
                        this.exigenciasAtividade.add(exigencia);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgExigencia", "Erro: " + e.getMessage());
        }
    }

    /**
     * Second step of deletion; acts on the row stored by mostrarDialogConfirmacaoExclusao. The row
     * leaves the shown list before the facade call. Exceptions are not caught here, so they reach
     * the caller.
     */
    public void excluirExigencia() throws BaseException {
        exigenciasAtividade.remove(exigencia);
        SpringContext.getBean(FacadeExigencia.class).excluirExigencia(this.exigencia);
        ShowMessage.addInfoMessage("msgExigencia", "Exigência excluída com sucesso.");
    }

    public List<ConfiguracaoAtividadeDocumentoEntity> getConfiguracaoAtividadeDocumentos() {
        return configuracaoAtividadeDocumentos;
    }

    public void setConfiguracaoAtividadeDocumentos(List<ConfiguracaoAtividadeDocumentoEntity> configuracaoAtividadeDocumentos) {
        this.configuracaoAtividadeDocumentos = configuracaoAtividadeDocumentos;
    }

    /**
     * values() returns a new array on each call, so the array is built once and cached for the
     * page to reuse.
     */
    public SimNaoEnum[] getSimNaoEnum() {
        if (this.simNaoEnum == null) {
            this.simNaoEnum = SimNaoEnum.values();
        }
        return simNaoEnum;
    }

    public void setSimNaoEnum(SimNaoEnum[] simNaoEnum) {
        this.simNaoEnum = simNaoEnum;
    }

    public String getDocumentoObrigatorio() {
        return documentoObrigatorio;
    }

    public void setDocumentoObrigatorio(String documentoObrigatorio) {
        this.documentoObrigatorio = documentoObrigatorio;
    }

    /**
     * Built lazily and cached in the same way as getSimNaoEnum.
     */
    public TipoConfiguracaoAtividadeDocEnum[] getTipoConfigAtividadeDocumentos() {
        if (this.tipoConfigAtividadeDocumentos == null) {
            this.tipoConfigAtividadeDocumentos = TipoConfiguracaoAtividadeDocEnum.values();
        }
        return tipoConfigAtividadeDocumentos;
    }

    public void setTipoConfigAtividadeDocumentos(TipoConfiguracaoAtividadeDocEnum[] tipoConfigAtividadeDocumentos) {
        this.tipoConfigAtividadeDocumentos = tipoConfigAtividadeDocumentos;
    }

    public TipoConfiguracaoAtividadeDocEnum getTipoConfigAtividadeDocSelecionado() {
        return tipoConfigAtividadeDocSelecionado;
    }

    public void setTipoConfigAtividadeDocSelecionado(TipoConfiguracaoAtividadeDocEnum tipoConfigAtividadeDocSelecionado) {
        this.tipoConfigAtividadeDocSelecionado = tipoConfigAtividadeDocSelecionado;
    }

    public List<TipoAtividadeEnum> getTiposAtividadeEnum() {
        return tiposAtividadeEnum;
    }

    public List<TipoDocumentoEntity> getTiposDocumentos() {
        return tiposDocumentos;
    }

    public TipoDocumentoEntity getTipoDocumentoSelecionado() {
        return tipoDocumentoSelecionado;
    }

    public void setTipoDocumentoSelecionado(TipoDocumentoEntity tipoDocumentoSelecionado) {
        this.tipoDocumentoSelecionado = tipoDocumentoSelecionado;
    }

    public void setTiposDocumentos(List<TipoDocumentoEntity> tiposDocumentos) {
        this.tiposDocumentos = tiposDocumentos;
    }

    public List<Atividade> getListaAtividade() {
        return listaAtividade;
    }

    public void setListaAtividade(List<Atividade> listaAtividade) {
        this.listaAtividade = listaAtividade;
    }

    public Atividade getAtividadeSelecionada() {
        return atividadeSelecionada;
    }

    public void setAtividadeSelecionada(Atividade atividadeSelecionada) {
        this.atividadeSelecionada = atividadeSelecionada;
    }

    public FiltroConfiguracaoAtividade getFiltroConfiguracaoAtividade() {
        return filtroConfiguracaoAtividade;
    }

    public void setFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
        this.filtroConfiguracaoAtividade = filtroConfiguracaoAtividade;
    }

    public List<TipoExigenciaEntity> getTiposExigenciaSelecionadas() {
        return tiposExigenciaSelecionadas;
    }

    public void setTiposExigenciaSelecionadas(List<TipoExigenciaEntity> tiposExigenciaSelecionadas) {
        this.tiposExigenciaSelecionadas = tiposExigenciaSelecionadas;
    }

    public List<TipoExigenciaEntity> getTiposExigencia() {
        return tiposExigencia;
    }

    public void setTiposExigencia(List<TipoExigenciaEntity> tiposExigencia) {
        this.tiposExigencia = tiposExigencia;
    }

    public ExigenciaEntity getExigencia() {
        return exigencia;
    }

    public void setExigencia(ExigenciaEntity exigencia) {
        this.exigencia = exigencia;
    }

    public List<ExigenciaEntity> getExigenciasAtividade() {
        return exigenciasAtividade;
    }

    public void setExigenciasAtividade(List<ExigenciaEntity> exigenciasAtividade) {
        this.exigenciasAtividade = exigenciasAtividade;
    }

    public List<TipoLaudoEntity> getTiposLaudosSelecionados() {
        return tiposLaudosSelecionados;
    }

    public void setTiposLaudosSelecionados(List<TipoLaudoEntity> tiposLaudosSelecionados) {
        this.tiposLaudosSelecionados = tiposLaudosSelecionados;
    }

    public List<TipoLaudoEntity> getTiposLaudos() {
        return tiposLaudos;
    }

    public void setTiposLaudos(List<TipoLaudoEntity> tiposLaudos) {
        this.tiposLaudos = tiposLaudos;
    }

    public LaudoExigidoEntity getLaudo() {
        return laudo;
    }

    public void setLaudo(LaudoExigidoEntity laudo) {
        this.laudo = laudo;
    }

    public List<LaudoExigidoEntity> getLaudosAtividade() {
        return laudosAtividade;
    }

    public void setLaudosAtividade(List<LaudoExigidoEntity> laudosAtividade) {
        this.laudosAtividade = laudosAtividade;
    }

    public List<ProibicaoEntity> getProibicoesSelecionadas() {
        return proibicoesSelecionadas;
    }

    public void setProibicoesSelecionadas(List<ProibicaoEntity> proibicoesSelecionadas) {
        this.proibicoesSelecionadas = proibicoesSelecionadas;
    }

    public ProibicaoAtividadeEntity getProibicaoAtividade() {
        return proibicaoAtividade;
    }

    public void setProibicaoAtividade(ProibicaoAtividadeEntity proibicaoAtividade) {
        this.proibicaoAtividade = proibicaoAtividade;
    }

    public List<ProibicaoAtividadeEntity> getProibicoesAtividade() {
        return proibicoesAtividade;
    }

    public void setProibicoesAtividade(List<ProibicaoAtividadeEntity> proibicoesAtividade) {
        this.proibicoesAtividade = proibicoesAtividade;
    }

    public List<ProibicaoEntity> getProibicoes() {
        return proibicoes;
    }

    public void setProibicoes(List<ProibicaoEntity> proibicoes) {
        this.proibicoes = proibicoes;
    }

    public List<EixoEntity> getEixos() {
        return eixos;
    }

    public void setEixos(List<EixoEntity> eixos) {
        this.eixos = eixos;
    }

    public List<EixoEntity> getEixosSelecionados() {
        return eixosSelecionados;
    }

    public void setEixosSelecionados(List<EixoEntity> eixosSelecionados) {
        this.eixosSelecionados = eixosSelecionados;
    }

    public EixoPermitidoEntity getEixoPermitido() {
        return eixoPermitido;
    }

    public void setEixoPermitido(EixoPermitidoEntity eixoPermitido) {
        this.eixoPermitido = eixoPermitido;
    }

    public List<EixoPermitidoEntity> getEixosPermitidos() {
        return eixosPermitidos;
    }

    public void setEixosPermitidos(List<EixoPermitidoEntity> eixosPermitidos) {
        this.eixosPermitidos = eixosPermitidos;
    }

    public List<ZoneamentoEntity> getZoneamentos() {
        return zoneamentos;
    }

    public void setZoneamentos(List<ZoneamentoEntity> zoneamentos) {
        this.zoneamentos = zoneamentos;
    }

    public List<ZoneamentoEntity> getZoneamentosSelecionados() {
        return zoneamentosSelecionados;
    }

    public void setZoneamentosSelecionados(List<ZoneamentoEntity> zoneamentosSelecionados) {
        this.zoneamentosSelecionados = zoneamentosSelecionados;
    }

    public ZoneamentoPermitidoEntity getZoneamentoPermitido() {
        return zoneamentoPermitido;
    }

    public void setZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) {
        this.zoneamentoPermitido = zoneamentoPermitido;
    }

    public List<ZoneamentoPermitidoEntity> getZoneamentosPermitidos() {
        return zoneamentosPermitidos;
    }

    public void setZoneamentosPermitidos(List<ZoneamentoPermitidoEntity> zoneamentosPermitidos) {
        this.zoneamentosPermitidos = zoneamentosPermitidos;
    }

    public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoesSelecionadas() {
        return observacoesSelecionadas;
    }

    public void setObservacoesSelecionadas(List<ObservacaoConfiguracaoAtividadeEntity> observacoesSelecionadas) {
        this.observacoesSelecionadas = observacoesSelecionadas;
    }

    public List<ObservacaoConfiguracaoAtividadeEntity> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObservacaoConfiguracaoAtividadeEntity> observacoes) {
        this.observacoes = observacoes;
    }

    public void setConfiguracaoAtividadeDocSelecionada(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocSelecionada) {
        this.configuracaoAtividadeDocSelecionada = configuracaoAtividadeDocSelecionada;
    }

    /**
     * First step of exigência deletion. It stores the row and uses PrimeFaces RequestContext to
     * run script in the browser that shows the confirmDialog widget. excluirExigencia then works
     * on the stored row.
     */
    public void mostrarDialogConfirmacaoExclusao(ExigenciaEntity exigencia) {
        this.exigencia = exigencia;
        RequestContext.getCurrentInstance().execute("confirmDialog.show()");
    }

    /**
     * Laudo version of the two-step delete; excluirLaudo acts on the stored laudo.
     */
    public void mostrarDialogConfirmacaoExclusaoLaudo(LaudoExigidoEntity laudoExigido) {
        this.laudo = laudoExigido;
        RequestContext.getCurrentInstance().execute("confirmDialogLaudo.show()");
    }

    /**
     * Proibição version of the two-step delete; excluirProibicao acts on the stored row.
     */
    public void mostrarDialogConfirmacaoExclusaoProibicao(ProibicaoAtividadeEntity proibicaoAtividade) {
        this.proibicaoAtividade = proibicaoAtividade;
        RequestContext.getCurrentInstance().execute("confirmDialogProibicao.show()");
    }

    /**
     * Works like adicionarExigencia, except the list is created before the save. So a failing
     * first save leaves an empty list instead of null.
     */
    public void adicionarLaudo() {
        try {
            if (EloListUtils.safeIsEmpty(this.tiposLaudosSelecionados)) {
                ShowMessage.addWarnMessage("msgLaudo", "Seleciona pelo menos um Tipo de Laudo");
            } else {
                for (TipoLaudoEntity tipoLaudo : this.tiposLaudosSelecionados) {
                    LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
                    laudoExigido.setConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
                    laudoExigido.setTipoLaudo(tipoLaudo);
                    if (this.laudosAtividade == null) {
                        this.laudosAtividade = new ArrayList<>();
                    }
                    SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoExigido(laudoExigido);
                    if (!this.laudosAtividade.contains(laudoExigido)) {
                        this.laudosAtividade.add(laudoExigido);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgLaudo", "Erro: " + e.getMessage());
        }
    }

    /**
     * The row is built only from its key: ProibicaoAtividadePK.newFrom combines the configuration
     * and the proibição. The duplicate check relies on ProibicaoAtividadeEntity equality. A failed
     * save stops the loop as in the other add actions.
     */
    public void adicionarProibicao() {
        try {
            if (EloListUtils.safeIsEmpty(this.proibicoesSelecionadas)) {
                ShowMessage.addWarnMessage("msgProibicao", "Seleciona pelo menos um Tipo de Proibição");
            } else {
                for (ProibicaoEntity proibicao : this.proibicoesSelecionadas) {
                    ProibicaoAtividadePK pk =
                            ProibicaoAtividadePK.newFrom(atividadeSelecionada.getIdConfiguracaoAtividade(), proibicao);
                    ProibicaoAtividadeEntity proibicaoAtividade = new ProibicaoAtividadeEntity(pk);
                    SpringContext.getBean(FacadeProibicao.class).salvarProibicaoAtividade(proibicaoAtividade);
                    if (this.proibicoesAtividade == null) {
                        this.proibicoesAtividade = new ArrayList<>();
                    }
                    if (!this.proibicoesAtividade.contains(proibicaoAtividade)) {
                        this.proibicoesAtividade.add(proibicaoAtividade);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgProibicao", "Erro: " + e.getMessage());
        }
    }

    /**
     * Drops the row from the shown list, then deletes it through the facade. Throws
     * NullPointerException if laudosAtividade was never loaded or created.
     */
    public void excluirLaudo() throws BaseException {
        this.laudosAtividade.remove(laudo);
        SpringContext.getBean(FacadeLaudoAlvara.class).excluirLaudoExigido(this.laudo);
        ShowMessage.addInfoMessage("msgLaudo", "Laudo excluído com sucesso.");
    }

    /**
     * Same order as excluirLaudo, using the row stored by
     * mostrarDialogConfirmacaoExclusaoProibicao.
     */
    public void excluirProibicao() throws BaseException {
        this.proibicoesAtividade.remove(proibicaoAtividade);
        SpringContext.getBean(FacadeProibicao.class).excluirProibicaoAtividade(this.proibicaoAtividade);
        ShowMessage.addInfoMessage("msgProibicao", "Proibição excluída com sucesso.");
    }

    /**
     * Replaces eixosPermitidos with the rows stored for the selected configuration. The selection
     * and its configuration must already be set, which abrirTelaEixoPermitido ensures.
     */
    public void carregarInformacoesExistentesEixo() throws BaseException {
        eixosPermitidos = SpringContext.getBean(FacadeEixo.class).carregarEixosPermitidosPorAtividade(this.atividadeSelecionada.getIdConfiguracaoAtividade());
    }

    /**
     * Same build, save, then append loop as the other add actions, with messages under
     * "msgEixoPermitido".
     */
    public void adicionarEixoPermitido() {
        try {
            if (EloListUtils.safeIsEmpty(this.eixosSelecionados)) {
                ShowMessage.addWarnMessage("msgEixoPermitido", "Selecione pelo menos um Eixo.");
            } else {
                for (EixoEntity eixo : this.eixosSelecionados) {
                    EixoPermitidoEntity eixoPermitido = new EixoPermitidoEntity();
                    eixoPermitido.setConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
                    eixoPermitido.setEixo(eixo);
                    SpringContext.getBean(FacadeEixo.class).salvarEixoPermitido(eixoPermitido);
                    if (this.eixosPermitidos == null) {
                        this.eixosPermitidos = new ArrayList<>();
                    }
                    if (!this.eixosPermitidos.contains(eixoPermitido)) {
                        this.eixosPermitidos.add(eixoPermitido);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgEixoPermitido", "Erro: " + e.getMessage());
        }
    }

    /**
     * Acts on the row stored by confirmarExclusaoEixoPermitido; exceptions reach the caller.
     */
    public void excluirEixoPermitido() throws BaseException {
        this.eixosPermitidos.remove(eixoPermitido);
        SpringContext.getBean(FacadeEixo.class).excluirEixoPermitido(this.eixoPermitido);
        ShowMessage.addInfoMessage("msgEixoPermitido", "Eixo excluído com sucesso.");
    }

    /**
     * First step of eixo deletion; stores the row and opens its confirmation dialog.
     */
    public void confirmarExclusaoEixoPermitido(EixoPermitidoEntity eixoPermitido) {
        this.eixoPermitido = eixoPermitido;
        RequestContext.getCurrentInstance().execute("confirmDialogEixoPermitido.show()");
    }

    /**
     * Replaces zoneamentosPermitidos with the rows stored for the selected configuration;
     * BaseException propagates.
     */
    public void carregarInformacoesExistentesZoneamento() throws BaseException {
        zoneamentosPermitidos = SpringContext.getBean(FacadeZoneamento.class).carregarZoneamentosPermitidosPorAtividade(this.atividadeSelecionada.getIdConfiguracaoAtividade());
    }

    /**
     * Same loop as adicionarEixoPermitido, applied to zoneamentos.
     */
    public void adicionarZoneamentoPermitido() {
        try {
            if (EloListUtils.safeIsEmpty(this.zoneamentosSelecionados)) {
                ShowMessage.addWarnMessage("msgZoneamentoPermitido", "Selecione pelo menos um Zoneamento.");
            } else {
                for (ZoneamentoEntity zoneamento : this.zoneamentosSelecionados) {
                    ZoneamentoPermitidoEntity zoneamentoPermitido = new ZoneamentoPermitidoEntity();
                    zoneamentoPermitido.setConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
                    zoneamentoPermitido.setZoneamento(zoneamento);
                    SpringContext.getBean(FacadeZoneamento.class).salvarZoneamentoPermitido(zoneamentoPermitido);
                    if (this.zoneamentosPermitidos == null) {
                        this.zoneamentosPermitidos = new ArrayList<>();
                    }
                    if (!this.zoneamentosPermitidos.contains(zoneamentoPermitido)) {
                        this.zoneamentosPermitidos.add(zoneamentoPermitido);
                    }
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgZoneamentoPermitido", "Erro: " + e.getMessage());
        }
    }

    /**
     * Picks are appended to the configuration's observation list, which is created if null, and
     * the whole configuration is saved once after the loop. When a pick's id is already in the
     * list, an info message is shown and the method returns at once, before the save.
     */
    public void adicionarObservacao() {
        try {
            if (EloListUtils.safeIsEmpty(this.observacoesSelecionadas)) {
                ShowMessage.addWarnMessage("msgObservacao", "Selecione pelo menos uma observação.");
                return;
            }
            for (ObservacaoConfiguracaoAtividadeEntity observacao : this.observacoesSelecionadas) {
                // Match is by observation id, so a different instance of an observation already
                // listed still counts as present.
                if (existeNaTabelaObservacao(observacao)) {
                    ShowMessage.addInfoMessage("msgObservacao", String.format("A Observação %s selecionada já existe na lista!", observacao.getIdObsConfiguracaoAtividade()));
                    return;
                }
                if (this.atividadeSelecionada.getIdConfiguracaoAtividade().getObservacoes() == null) {
                    this.atividadeSelecionada.getIdConfiguracaoAtividade().setObservacoes(Lists.newArrayList());
                }
                this.atividadeSelecionada.getIdConfiguracaoAtividade().getObservacoes().add(observacao);
            }
            salvarConfiguracaoAtividade();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgObservacao", "Erro: " + e.getMessage());
        }
    }

    /**
     * Returns false for a null or empty list; otherwise compares getIdObsConfiguracaoAtividade
     * values with equals.
     */
    private boolean existeNaTabelaObservacao(ObservacaoConfiguracaoAtividadeEntity observacao) {
        if (EloListUtils.safeIsEmpty(this.atividadeSelecionada.getIdConfiguracaoAtividade().getObservacoes())) {
            return Boolean.FALSE;
        }
        return this.atividadeSelecionada.getIdConfiguracaoAtividade().getObservacoes().stream()
                .anyMatch(obs -> obs.getIdObsConfiguracaoAtividade().equals(observacao.getIdObsConfiguracaoAtividade()));
    }

    /**
     * Saves the whole configuration, observations included. A failure is shown under
     * "msgObservacao" and not rethrown, so callers cannot tell that the save failed.
     */
    private void salvarConfiguracaoAtividade() {
        try {
            SpringContext.getBean(FacadeConfiguracaoAtividade.class).salvarConfiguracaoAtividade(this.atividadeSelecionada.getIdConfiguracaoAtividade());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao salvar a observação :", e.getMessage()));
        }
    }

    /**
     * Acts on the row stored by confirmarExclusaoZoneamentoPermitido; the list update comes before
     * the facade call.
     */
    public void excluirZoneamentoPermitido() throws BaseException {
        this.zoneamentosPermitidos.remove(this.zoneamentoPermitido);
        SpringContext.getBean(FacadeZoneamento.class).excluirZoneamentoPermitido(this.zoneamentoPermitido);
        ShowMessage.addInfoMessage("msgZoneamentoPermitido", "Zoneamento excluído com sucesso.");
    }

    /**
     * First step of zoneamento deletion; stores the row and opens its confirmation dialog.
     */
    public void confirmarExclusaoZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) {
        this.zoneamentoPermitido = zoneamentoPermitido;
        RequestContext.getCurrentInstance().execute("confirmDialogZoneamentoPermitido.show()");
    }

    /**
     * Failures are only logged, with no page message. observacoes keeps its earlier value, and
     * adicionaConfiguracoes still navigates.
     */
    private void carregarObservacaoConfiguracaoAtividade() {
        try {
            this.observacoes = SpringContext.getBean(FacadeConfiguracaoAtividade.class).carregarObservacoes();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Stores the observation for excluirObservacao and opens its confirmation dialog.
     */
    public void confirmarExclusaoObservacao(ObservacaoConfiguracaoAtividadeEntity observacao) {
        this.observacao = observacao;
        RequestContext.getCurrentInstance().execute("confirmDialogObservacao.show();");
    }

    /**
     * Removes the stored observation from the configuration's list by equality, then saves the
     * whole configuration. No success message is added; only a save failure is reported.
     */
    public void excluirObservacao() {
        this.atividadeSelecionada.getIdConfiguracaoAtividade().getObservacoes().remove(this.observacao);
        salvarConfiguracaoAtividade();
    }

    /**
     * Builds one document row from the form fields and saves it. The row is appended only after a
     * successful save, and the list is created on first use. There is no duplicate check, so
     * adding the same choice twice lists it twice. A ValidacaoException shows each of its messages
     * without logging.
     */
    public void adicionarDocumento() {
        try {
            ConfiguracaoAtividadeDocumentoEntity configAtividadeDoc = new ConfiguracaoAtividadeDocumentoEntity();
            configAtividadeDoc.setConfiguracaoAtividade(atividadeSelecionada.getIdConfiguracaoAtividade());
            configAtividadeDoc.setObrigatorio(this.documentoObrigatorio);
            configAtividadeDoc.setTipoDocumento(tipoDocumentoSelecionado);
            configAtividadeDoc.setTipo(tipoConfigAtividadeDocSelecionado);
            SpringContext.getBean(FacadeConfiguracaoAtividade.class).salvarConfiguracaoAtividadeDoc(configAtividadeDoc);
            if (Objects.isNull(configuracaoAtividadeDocumentos)) {
                configuracaoAtividadeDocumentos = Lists.newArrayList();
            }
            configuracaoAtividadeDocumentos.add(configAtividadeDoc);
        } catch (ValidacaoException ve) {
            ShowMessage.addErrorMessages("msgDocumento", ve.getMensagens());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgDocumento", String.format("Ocorreu uma falha ao Salvar o documento: ->%s", e.getMessage()));
        }
    }

    /**
     * First step of document deletion; stores the row and opens the removal dialog.
     */
    public void confirmarExclusaoDocumento(ConfiguracaoAtividadeDocumentoEntity doc) {
        this.configuracaoAtividadeDocSelecionada = doc;
        RequestContext.getCurrentInstance().execute("confirmRemoverDialogDoc.show()");
    }

    /**
     * Unlike the other exclude methods, this one catches BaseException itself and reports it under
     * "msgDocumento". The row has already left the shown list at that point.
     */
    public void excluirDocumento() {
        try {
            this.configuracaoAtividadeDocumentos.remove(this.configuracaoAtividadeDocSelecionada);
            SpringContext.getBean(FacadeConfiguracaoAtividade.class).removerConfiguracaoAtividadeDoc(this.configuracaoAtividadeDocSelecionada);
            ShowMessage.addInfoMessage("msgDocumento", "Documento excluído com sucesso.");
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgDocumento", String.format("Ocorreu uma falha ao tentar remover o documento: ->%s", e.getMessage()));
        }
    }

    /**
     * Resets the state through iniciar, then navigates to the search page. A BaseException from
     * iniciar propagates, so no outcome is returned in that case.
     */
    public String iniciarConsultaAtividades() throws BaseException {
        this.iniciar();
        return "toConsultaAtividades";
    }

    public boolean isPrimeiroAcesso() {
        return primeiroAcesso;
    }

    public void setPrimeiroAcesso(boolean primeiroAcesso) {
        this.primeiroAcesso = primeiroAcesso;
    }

}
