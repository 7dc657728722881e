/*
 * Flow-scoped web controller for reviewing prior consultation requests (SolicitacaoRedeSimEntity):
 * it lists them through a filter, opens one for individual review, and answers it with an approval
 * (deferimento) or a rejection (indeferimento). iniciar and pesquisar build a
 * FiltroConsultaRedeSim and wrap it in a SolicitacaoRedeSimDataModel, which the list and the "next
 * request" navigation read. Choosing a request sets consultaRedeSimAtual, and its JSON
 * arquivoConsulta is parsed into ConsultaPreviaDTO to drive attachments, mobile registration
 * lookup and the approval logic. Approval runs deferirSolicitacaoRedeSim, then
 * criarConsultaAlvara, then either the property dialog or consultaAlvaraTemplate, then
 * salvarSolicitacaoRedeSim and completeDeferimentoConsultaPrevia. Rejection runs
 * toggleMotivoIndeferimento, then confirmarIndeferimento. Feedback goes through ShowMessage and
 * client scripts run by FacesUtil.execute.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoRedeSimDataModel;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.DeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Natureza_imovel;
import br.com.ralronex.portalarrecadacao.integration.transformer.ProcessaConsulta;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;
import br.com.ralronex.portalarrecadacao.utils.faces.FacesUtil;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.webflow.engine.RequestControlContext;
import org.springframework.webflow.execution.Event;
import org.springframework.webflow.execution.RequestContext;
import org.springframework.webflow.execution.RequestContextHolder;

@EloController("consultaRedeSimController")
@Scope("flow")
public class ConsultaRedeSimController extends EloLogger implements Serializable {

    private static final long serialVersionUID = 7809900820490092087L;

    /**
     * Filled only by buscarSolicitacoesRedeSim and searched by setConsultaRedeSimAtual(String);
     * inicializarListaSolicitacoes empties it. The paged list shown on screen comes from
     * solicitacaoRedeSimDataModel instead.
     */
    private List<SolicitacaoRedeSimEntity> consultasRedeSim;
    /**
     * Reset to 0 by iniciar; otherwise only read and written through its accessors.
     */
    private int currentIndex;

    /**
     * The request under review. Most review actions (toggle, confirm, save, deferimento helpers)
     * dereference it without a null check, so it must be set before they run.
     */
    private SolicitacaoRedeSimEntity consultaRedeSimAtual;
    private FiltroConsultaRedeSim filtro;

    /**
     * Declared as Boolean, but toggleMotivoIndeferimento unboxes it to negate it, so iniciar sets
     * it to false before any toggle can happen.
     */
    private Boolean mostraMotivoIndeferimento;
    /**
     * Parsed form of consultaRedeSimAtual's JSON, set by redirectToConsultaIndividual.
     * inicializarListaSolicitacoes replaces it with an empty DTO rather than null.
     */
    private ConsultaPreviaDTO arquivoConsultaRedeSim;

    private String arquivoConsultaNomeCidade;

    /**
     * Display texts of the selectable situations. pesquisar converts the selected texts in the
     * next field back to siglas before putting them in the filter.
     */
    private List<String> tiposSituacoes;
    private List<String> tiposSituacoesSelecionadas;

    /**
     * These four search fields are cleared by limparFiltro, but pesquisar reads its dates from
     * filtro, not from these fields.
     */
    private Date dataInicial;
    private Date dataFinal;

    private String nomeSolicitante;
    private String protocolo;

    /**
     * The rejection reason chosen in the UI. toggleMotivoIndeferimento replaces it with an empty
     * entity, and confirmarIndeferimento only rejects a null one.
     */
    private IndeferimentoRedeSimEntity indeferimentoSelecionado;

    /**
     * Options for the rejection reason, reloaded on every toggleMotivoIndeferimento.
     */
    private List<IndeferimentoRedeSimEntity> codigosIndeferimento;

    /**
     * Success text shown in the redirect dialog, set by both complete*ConsultaPrevia methods.
     */
    private String msgRedirect;

    /**
     * Attachments of the current request, rebuilt by montarAnexosVo on each redirect to the
     * individual view.
     */
    private List<AnexoConsultaPreviaRedeSimVo> anexosConsulta;
    /**
     * isRural compares this with the request's co_tipo_natureza; only an exact match counts as
     * rural.
     */
    private static final String TIPO_NATUREZA_RURAL = "1";

    /**
     * Mobile registrations that share the current request's CNPJ, loaded by
     * recuperarCadastroMobiliario. isMostraSelecaoCadastroMob uses it to decide whether to offer a
     * choice.
     */
    private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;
    /**
     * When set, consultaAlvaraTemplate copies it onto the alvará request, overriding whatever
     * registration was there.
     */
    private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;

    public CadastroMobiliarioEntity getCadastroMobiliarioSelecionado() {
        return cadastroMobiliarioSelecionado;
    }

    public void setCadastroMobiliarioSelecionado(CadastroMobiliarioEntity cadastroMobiliarioSelecionado) {
        this.cadastroMobiliarioSelecionado = cadastroMobiliarioSelecionado;
    }

    /**
     * Shared property-lookup controller. It holds the chosen cadastro imobiliário and testada that
     * consultaAlvaraTemplate reads, and criarConsultaAlvara pre-fills it.
     */
    @Resource
    private ConsultaCadastroImobiliarioController cadastroImobiliarioController;

    /**
     * Built anew by each pesquisar call; getSolicitacaoDataModel and processarConsulta read its
     * getDados().getData().
     */
    private SolicitacaoRedeSimDataModel solicitacaoRedeSimDataModel;
    
    
    /**
     * The order matters: limparCampos nulls tiposSituacoes and rebuilds filtro, so the filter
     * settings and carregarTiposSituacoesRedePrevia must run after it, and pesquisar runs last so
     * it uses them.
     */
    public void iniciar() throws BaseException {
        this.mostraMotivoIndeferimento = false;
        this.currentIndex = 0;
        this.limparCampos(); 
        this.filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder().build();
        this.filtro.setTipo("C");
        this.filtro.setMaisAntigas(false);
        // An empty string is passed so that the search does not restrict by the active flag, as
        // the inline note says.
        this.filtro.setAtivo(""); //Trazer ativos e inativos
        this.carregarTiposSituacoesRedePrevia();
        this.pesquisar();
    }

    /**
     * Reads nu_cnpj from arquivoConsultaRedeSim, so that field must already hold the parsed
     * request; redirectToConsultaIndividual parses it first.
     */
    private void recuperarCadastroMobiliario() throws BaseException {
        FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
        this.listagemCadastrosMobiliario = facadeRedeSim.getCadastroMobiliarioPorCpfCnpj(
                this.arquivoConsultaRedeSim.getDados_consulta_previa().getNu_cnpj());
    }

    public List<SolicitacaoRedeSimEntity> getConsultasRedeSim() {
        return consultasRedeSim;
    }

    public void setConsultasRedeSim(List<SolicitacaoRedeSimEntity> consultasRedeSim) {
        this.consultasRedeSim = consultasRedeSim;
    }

    public SolicitacaoRedeSimEntity getConsultaRedeSimAtual() {
        return consultaRedeSimAtual;
    }

    public void setConsultaRedeSimAtual(SolicitacaoRedeSimEntity consultaRedeSimAtual) {
        this.consultaRedeSimAtual = consultaRedeSimAtual;
    }

    /**
     * @return the listagemCadastrosMobiliario
     */
    public List<CadastroMobiliarioEntity> getListagemCadastrosMobiliario() {
        return listagemCadastrosMobiliario;
    }

    /**
     * @param listagemCadastrosMobiliario the listagemCadastrosMobiliario to set
     */
    public void setListagemCadastrosMobiliario(List<CadastroMobiliarioEntity> listagemCadastrosMobiliario) {
        this.listagemCadastrosMobiliario = listagemCadastrosMobiliario;
    }

    /**
     * Metodo para o support processar consultas previas em análise.
     */
    public void processarConsulta() {
        // Two guards stop early with an info message: an empty list, or a list that holds no entry
        // in ANALISE situation.
        if (Objects.nonNull(this.solicitacaoRedeSimDataModel) 
                && EloListUtils.safeIsEmpty(this.solicitacaoRedeSimDataModel.getDados().getData())) {
            ShowMessage.addInfoMessage("validacao", "Não tem registro na lista para ser processado!");
            return;
        }
        
        if (Objects.nonNull(this.solicitacaoRedeSimDataModel) 
                && !EloListUtils.safeIsEmpty(this.solicitacaoRedeSimDataModel.getDados().getData())
                && !this.solicitacaoRedeSimDataModel.getDados().getData().stream().anyMatch((p) -> SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equals(p.getSituacao()))) {
            ShowMessage.addInfoMessage("validacao", "Não tem nenhum registro em análise para ser processado.");
            return;
        }
        
        ProcessaConsulta processaConsulta = SpringContext.getBean(ProcessaConsulta.class);
        // Each ANALISE entry's stored JSON is parsed again and handed to ProcessaConsulta. A
        // failure is logged for that protocol and the loop goes on to the next entry, so one bad
        // request does not block the others.
        for (SolicitacaoRedeSimEntity consultaprevia : this.solicitacaoRedeSimDataModel.getDados().getData()) {
            if (SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equals(consultaprevia.getSituacao())) {
                logger.info("#### INICIANDO PROCESSAR MANUAL Protocolo: " + consultaprevia.getProtocolo());
                try {
                    ConsultaPreviaDTO consultaPreviaDTO = EloJsonUtils.fromJson(consultaprevia.getArquivoConsulta(),
                            ConsultaPreviaDTO.class);
                    processaConsulta.process(consultaPreviaDTO);
                } catch (Exception e) {
                    logger.error(String.format("Erro no reprocessamento da consulta prévia: %s", e.getMessage()), e);
                }
                logger.info("#### FINALIZANDO PROCESSAR MANUAL Protocolo: " + consultaprevia.getProtocolo());
            }
        }
        // Shown even when some entries failed, because failures only reach the log; a request that
        // is still in ANALISE afterwards points to such a failure.
        ShowMessage.addInfoMessage("validacao",
                "Processamento concluído, caso o registro continue em análise, verifique o log");
    }

    /**
     * Parses the current request before montarAnexosVo and recuperarCadastroMobiliario, which both
     * read arquivoConsultaRedeSim. The rejection panel starts open when the request is already
     * rejected. The flow event moves to the individual view before the mobile registrations are
     * loaded.
     */
    public void redirectToConsultaIndividual() throws BaseException {
        RequestContext requestContext = RequestContextHolder.getRequestContext();
        // The cast requires the current Web Flow context to be a RequestControlContext; otherwise
        // a ClassCastException is raised before any state changes.
        RequestControlContext rec = (RequestControlContext) requestContext;

        arquivoConsultaRedeSim = EloJsonUtils.fromJson(consultaRedeSimAtual.getArquivoConsulta(),
                ConsultaPreviaDTO.class);

        mostraMotivoIndeferimento = consultaRedeSimAtual.isIndeferido();
        montarAnexosVo();
        rec.handleEvent(new Event(this, "toConsultaPreviaIndividualRedeSim"));
        this.recuperarCadastroMobiliario();
    }

    /**
     * Anexos are built only when utilizacao_solo is present. On failure the error is shown and
     * anexosConsulta stays empty.
     */
    private void montarAnexosVo() {
        // Reset before the check, so a request without utilizacao_solo never shows the previous
        // request's attachments.
        anexosConsulta = new ArrayList<>();
        if (arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo() != null) {
            try {
                anexosConsulta = SpringContext.getBean(FacadeRedeSim.class)
                    .montarAnexoConsultaVo(arquivoConsultaRedeSim);
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacao", e.getMessage());
            }
        }
    }

    public FiltroConsultaRedeSim getFiltro() {
        return filtro;
    }

    public void setFiltro(FiltroConsultaRedeSim filtro) {
        this.filtro = filtro;
    }

    public Boolean getMostraMotivoIndeferimento() {
        return mostraMotivoIndeferimento;
    }

    public void setMostraMotivoIndeferimento(Boolean mostraMotivoIndeferimento) {
        this.mostraMotivoIndeferimento = mostraMotivoIndeferimento;
    }

    /**
     * Autocomplete source for rejection reasons matching query. On a facade error it only logs and
     * returns null, with no message to the user.
     */
    public List<IndeferimentoRedeSimEntity> complete(String query) {
        List<IndeferimentoRedeSimEntity> indeferimentos = null;
        try {
            indeferimentos = SpringContext.getBean(FacadeRedeSim.class).getDescIndeferimentoRedeSim(query);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return indeferimentos;
    }

    /**
     * Each toggle flips the panel flag, clears the selected reason and the current request's
     * free-text motive, and reloads the reason list. If loading fails, the flag stays flipped and
     * an error is shown.
     */
    public void toggleMotivoIndeferimento() {
        mostraMotivoIndeferimento = !mostraMotivoIndeferimento;

        try {
            indeferimentoSelecionado = new IndeferimentoRedeSimEntity();
            consultaRedeSimAtual.setMotivoIndeferimento(null);
            codigosIndeferimento = SpringContext.getBean(FacadeRedeSim.class).findAllIndeferimentoRedeSim();
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    public List<String> getTiposSituacoes() {
        return tiposSituacoes;
    }

    public void setTiposSituacoes(List<String> tiposSituacoes) {
        this.tiposSituacoes = tiposSituacoes;
    }

    public List<String> getTiposSituacoesSelecionadas() {
        return tiposSituacoesSelecionadas;
    }

    public void setTiposSituacoesSelecionadas(List<String> tiposSituacoesSelecionadas) {
        this.tiposSituacoesSelecionadas = tiposSituacoesSelecionadas;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getNomeSolicitante() {
        return nomeSolicitante;
    }

    public void setNomeSolicitante(String nomeSolicitante) {
        this.nomeSolicitante = nomeSolicitante;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ConsultaCadastroImobiliarioController getCadastroImobiliarioController() {
        return cadastroImobiliarioController;
    }

    public void setCadastroImobiliarioController(ConsultaCadastroImobiliarioController cadastroImobiliarioController) {
        this.cadastroImobiliarioController = cadastroImobiliarioController;
    }

    /**
     * Loads the whole list for the current filtro in one call, as opposed to the paged data model
     * built by pesquisar.
     */
    public List<SolicitacaoRedeSimEntity> carregarListaConsultasRedeSim() throws BaseException {
        return SpringContext.getBean(FacadeRedeSim.class).carregarListaConsultaRedesim(filtro);
    }

    public String arquivoConsultaGetNomeCidade(long codigo, boolean comDigitoVerificador) throws BaseException {
        return SpringContext.getBean(FacadeRedeSim.class).getNomeCidade(codigo, comDigitoVerificador);
    }

    /**
     * Overload of the name getter that parses the given request's JSON on every call and returns
     * the applicant's ds_nome; it neither reads nor changes the nomeSolicitante field.
     */
    public String getNomeSolicitante(SolicitacaoRedeSimEntity solicitacao) {
        ConsultaPreviaDTO arquivoConsultaRedeSim = EloJsonUtils.fromJson(solicitacao.getArquivoConsulta(),
                ConsultaPreviaDTO.class);
        return arquivoConsultaRedeSim.getDados_consulta_previa().getSolicitante().getDs_nome();
    }

    /**
     * Removes every "/" and "-" before the lookup; for example "1234-5/67" becomes "1234567". On a
     * BaseException it shows a warning whose text refers to the search filter and returns null.
     */
    public String arquivoConsultaGetDescricaoCnae(String codigoAtividade) {
        String descricaoCnae = null;
        try {
            codigoAtividade = codigoAtividade.replace("/", "").replace("-", "");
            descricaoCnae = SpringContext.getBean(FacadeRedeSim.class).getDescricaoCnae(codigoAtividade);
        }
        catch (BaseException e) {
            ShowMessage.addWarnMessage("validacao", "Filtro de pesquisa inválido. Preencha ao menos um campo.");
        }

        return descricaoCnae;
    }

    /**
     * Returns null when no event exists for the code, so the view must handle a missing
     * description.
     */
    public String arquivoConsultaGetDescricaoEventoRedeSim(Long eventoCodigo) throws BaseException {
        EventoRedeSimEntity evento = SpringContext.getBean(FacadeRedeSim.class).getEventoRedeSim(eventoCodigo);
        if (evento != null) {
            return evento.getDescricao();
        }
        return null;
    }
    
    /**
     * Removes every "-" before the lookup, so "123-4" is looked up as "1234"; returns null when
     * nothing is found.
     */
    public String arquivoConsultaGetDescNatJur(String id) throws BaseException {
        id = id.replace("-", "");
        NaturezaJuridicaEntity naturezaJuridica = SpringContext.getBean(FacadeRedeSim.class).getNaturezaJuridica(id);
        if (naturezaJuridica != null) {
            return naturezaJuridica.getDescricao();
        }
        return null;
    }

    public ConsultaPreviaDTO getArquivoConsultaRedeSim() {
        return this.arquivoConsultaRedeSim;
    }

    public void setArquivoConsultaRedeSim(ConsultaPreviaDTO arquivoConsultaRedeSim) {
        this.arquivoConsultaRedeSim = arquivoConsultaRedeSim;
    }

    public IndeferimentoRedeSimEntity getIndeferimentoSelecionado() {
        return indeferimentoSelecionado;
    }

    public void setIndeferimentoSelecionado(IndeferimentoRedeSimEntity indeferimentoSelecionado) {
        this.indeferimentoSelecionado = indeferimentoSelecionado;
    }

    public List<IndeferimentoRedeSimEntity> getCodigosIndeferimento() {
        return codigosIndeferimento;
    }

    public void setCodigosIndeferimento(List<IndeferimentoRedeSimEntity> codigosIndeferimento) {
        this.codigosIndeferimento = codigosIndeferimento;
    }

    public String getArquivoConsultaNomeCidade() {
        return arquivoConsultaNomeCidade;
    }

    public void setArquivoConsultaNomeCidade(String arquivoConsultaNomeCidade) {
        this.arquivoConsultaNomeCidade = arquivoConsultaNomeCidade;
    }

    /**
     * Queries only when the filter reports itself valid; otherwise it warns and leaves
     * consultasRedeSim unchanged. An empty result produces an info message.
     */
    public void buscarSolicitacoesRedeSim() throws BaseException {
        if (filtro.isFiltroValido()) {
            consultasRedeSim = carregarListaConsultasRedeSim();
            if (EloListUtils.safeIsEmpty(consultasRedeSim)) {
                ShowMessage.addInfoMessage("validacao", "Nenhum registro encontrado!");
            }
        }
        else {
            ShowMessage.addWarnMessage("validacao", "Filtro de pesquisa inválido. Preencha ao menos um campo.");
        }

    }

    /**
     * Looks up by id in consultasRedeSim, parsing cid on each comparison, so a non-numeric cid
     * throws NumberFormatException. If no id matches, the current request stays null and a fatal
     * message is shown.
     */
    public void setConsultaRedeSimAtual(String cid) throws IOException {
        this.consultaRedeSimAtual = null;

        for (SolicitacaoRedeSimEntity consulta : consultasRedeSim) {
            if (consulta.getId() == Long.parseLong(cid)) {
                this.consultaRedeSimAtual = consulta;
                return;
            }
        }

        ShowMessage.addFatalMessage("validacao", "Erro! Solicitação não encontrada.");
    }

    /**
     * Builds the display list from the situations SituacaoConsultaPreviaRedeSimEnum returns for
     * this search, keeping the enum's order.
     */
    public void carregarTiposSituacoesRedePrevia() {
        List<String> tiposSituacoes = new ArrayList<>();
        for (SituacaoConsultaPreviaRedeSimEnum situacaoEnums : SituacaoConsultaPreviaRedeSimEnum
                .getSituacoesConsultaRedeSim()) {
            tiposSituacoes.add(situacaoEnums.getTexto());
        }

        this.tiposSituacoes = tiposSituacoes;
    }

    /**
     * Replaces filtro with a fresh built and limpar()'d instance, then resets the list state.
     * iniciar overwrites this filter right after calling it.
     */
    public void limparCampos() throws BaseException {
        this.filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder()
            .build();
        this.filtro.limpar();
        inicializarListaSolicitacoes();
    }

    /**
     * Empties an existing list in place instead of replacing it, so any holder of the same list
     * instance also sees it emptied.
     */
    public void inicializarListaSolicitacoes() {
        this.consultaRedeSimAtual = null;

        this.tiposSituacoes = null;
        this.tiposSituacoesSelecionadas = null;

        this.arquivoConsultaRedeSim = new ConsultaPreviaDTO();

        if (this.consultasRedeSim == null) {
            this.consultasRedeSim = new ArrayList<>();
        }
        else {
            this.consultasRedeSim.clear();
        }
    }

    /**
     * Maps each display text to its sigla through the enum; an empty input gives an empty list.
     */
    public List<String> getListFromTextToSigla(List<String> situacoesSelecionadas) {
        List<String> situacoesSelecionadasSiglas = new ArrayList<>();
        for (String texto : situacoesSelecionadas) {
            situacoesSelecionadasSiglas.add(SituacaoConsultaPreviaRedeSimEnum.getSiglaFromText(texto));
        }
        return situacoesSelecionadasSiglas;
    }

    /**
     * The selected situations replace the filter's situacao only when some are selected; with
     * none, the filter keeps what it had. An invalid filter only shows a message and the search
     * still goes on.
     */
    public void pesquisar() throws BaseException {
        if (!EloListUtils.safeIsEmpty(tiposSituacoesSelecionadas)) {
            filtro.setSituacao(getListFromTextToSigla(tiposSituacoesSelecionadas));
        }

        if (!filtro.isFiltroValido()) {
            ShowMessage.addInfoMessage("validacao", "Filtro inválido.");
        }

        // se a data inicial foi informada, a data final também precisa estar preenchida
        if (filtro.getDataInicial() != null && filtro.getDataFinal() == null) {
            // The only check that stops the search: a start date without an end date. An end date
            // without a start date is allowed.
            ShowMessage.addErrorMessage("validacao", "Selecione uma data final.");
            return;
        }

        // ajusta o horário da data final para o fim do dia
        filtro.setDataFinal(EloDateUtils.getEnd(filtro.getDataFinal()));
        // A new data model replaces the old one, so the list and
        // getSolicitacoesEmAnaliseOrdenadaPorData see only the results of this filter.
        setSolicitacaoRedeSimDataModel(new SolicitacaoRedeSimDataModel(filtro));
    }

    /**
     * Resets the selection and the search fields, then rebuilds the filter with the same tipo and
     * active settings as iniciar, except that maisAntigas is not set here, and searches again.
     */
    public void limparFiltro() throws BaseException {
        tiposSituacoesSelecionadas = new ArrayList<>();

        dataInicial = null;
        dataFinal = null;
        nomeSolicitante = null;
        protocolo = null;
        filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder()
            .build();
        filtro.setTipo("C");
        filtro.setAtivo(""); //Trazer ativos e inativos

        pesquisar();
    }

    /**
     * Marks the property controller as working for this request type, then opens the property
     * selection dialog with a client-side script.
     */
    private void consultaCadastroImobiliarioDialog() {
        cadastroImobiliarioController.setRedeSim(Boolean.TRUE);
        FacesUtil.execute("consultaCadastroImobiliarioDialog.show()");
    }

    /**
     * Saves the alvará request, adds the geo observation when integration is on, saves the alvará
     * again, sends the response and completes the approval. A DeferimentoRedeSimSigFacilException
     * from any of these steps skips completeDeferimentoConsultaPrevia and opens a question dialog
     * instead. Errors are caught here and never reach the caller.
     */
    public void salvarSolicitacaoRedeSim(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        try {
            SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarConsultaPrevia(solicitacaoAlvara, Boolean.TRUE);
            if (isIntegradoGeo()) {
                // The observation is joined in this order: general note, registration
                // restrictions, activity observations, then the exigências text, which contributes
                // "" when null. It is stored on the request, not on the alvará.
                StringBuilder obs = new StringBuilder();
                obs.append(UtilsController.montarObservacaoGeral());
                obs.append(UtilsController.getRestricaoCadastro(solicitacaoAlvara));
                obs.append(solicitacaoAlvara.getObservacaoDasAtividades(Boolean.TRUE));
                obs.append(Objects.nonNull(solicitacaoAlvara.getExigencias()) ? solicitacaoAlvara.getExigencias() : "");
                consultaRedeSimAtual.setObservacao(obs.toString());
            }
            SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarConsultaPrevia(solicitacaoAlvara, Boolean.TRUE);
            // If sending the response throws, completeDeferimentoConsultaPrevia does not run, so
            // the request is not marked DEFERIDO.
            SpringContext.getBean(FacadeRedeSim.class).respostaSolicitacaoRedeSim(consultaRedeSimAtual);
            this.completeDeferimentoConsultaPrevia();
        } 
        catch (DeferimentoRedeSimSigFacilException ex) {
            logger.info(ex.getMessage(), ex);
            FacesUtil.execute("PF('dlgQuestionDeferimento').show();");
        } 
        catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    public boolean isIntegradoGeo() throws BaseException {
        return SpringContext.getBean(FacadeEntidade.class).verificaIntegradoGeo();
    }

    /**
     * Clears the property controller first so no earlier selection leaks into this request, then
     * lets criarConsultaAlvara pre-fill it from the request's inscrição.
     */
    public void deferirSolicitacaoRedeSim() {
        try {
            this.cadastroImobiliarioController.limparInformacoesCadastroImobiliario();
            criarConsultaAlvara(this.consultaRedeSimAtual);
        } 
        catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * True only when the request is in ANALISE (compared ignoring case), already has an alvará
     * request without a mobile registration, and at least one registration was found for its CNPJ.
     */
    public boolean isMostraSelecaoCadastroMob() {
        if (!SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equalsIgnoreCase(consultaRedeSimAtual.getSituacao())) {
            return false;
        }

        SolicitacaoAlvaraEntity solicitacao = consultaRedeSimAtual.getSolicitacaoAlvara();
        if (solicitacao == null) {
            return false;
        }

        return !EloListUtils.safeIsEmpty(this.listagemCadastrosMobiliario)
                && Objects.isNull(solicitacao.getCadastroMobiliario());
    }

    /**
     * Builds or updates the alvará request for an approval and saves it. A non-rural request needs
     * a selected property, and also a testada unless the general-registration address is used; a
     * missing one shows an error and returns null. Any exception, including the inscription-type
     * check below, is shown and logged, then rethrown as SolicitacaoAlvaraRedeSimException.
     */
    public SolicitacaoAlvaraEntity consultaAlvaraTemplate(SolicitacaoRedeSimEntity consultaRedeSim)
            throws BaseException {
        try {
            if (Objects.isNull(this.cadastroImobiliarioController.getCadastroImobiliario()) && !this.isRural(consultaRedeSim)) {
                ShowMessage.addErrorMessage("validacao", "Selecione um cadastro imobiliário.");
                return null;
            }

            if (!UtilsController.isUtilizaEnderecoCadastroGeral()
                    && this.cadastroImobiliarioController.getSelectedTestada() == null && !this.isRural(consultaRedeSim)) {
                ShowMessage.addErrorMessage("validacao", "Testada principal não encontrada no cadastro imobiliário.");
                return null;
            }

            SolicitacaoAlvaraEntity solicitacaoAlvara = consultaRedeSim.getSolicitacaoAlvara();

            ConsultaPreviaDTO consultaPreviaDTO = EloJsonUtils.fromJson(consultaRedeSim.getArquivoConsulta(),
                    ConsultaPreviaDTO.class);
            // Set before the answered check, so even the "already answered" path leaves the
            // in-memory request marked as not rejected.
            consultaRedeSim.setIndeferido(SimNaoEnum.NAO.getShortText());

            ProcessaConsulta processaConsulta = SpringContext.getBean(ProcessaConsulta.class);

            final CadastroImobiliarioEntity cie = cadastroImobiliarioController.getCadastroImobiliario();
            // Work goes ahead only while resposta is NAO. saveDeferimentoConsulta sets resposta to
            // SIM, so an approved request lands in the "already answered" branch.
            if (SimNaoEnum.equalNao(consultaRedeSim.getResposta())) {

                // The value object is built from the parsed JSON and from the field
                // consultaRedeSimAtual, not from the consultaRedeSim parameter, so the two are
                // expected to be the same request.
                ConsultaPreviaVo consultaPreviaVo = processaConsulta.getConsultaPreviaVo(consultaPreviaDTO,
                        consultaRedeSimAtual);

                // The property is attached to the value object's mobile registration only when
                // that registration has none and the request is not rural.
                if (Objects.nonNull(consultaPreviaVo.getCadastroMobiliario()) && 
                        Objects.isNull(consultaPreviaVo.getCadastroMobiliario().getCadastroImobiliario()) && !this.isRural(consultaRedeSim)) {
                    consultaPreviaVo.getCadastroMobiliario().setCadastroImobiliario(cie);
                }

                // The alvará request is created on first approval and linked back to the request,
                // so a retry reuses it.
                if (Objects.isNull(solicitacaoAlvara)) {
                    solicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                        .iniciaConsultaPrevia(consultaPreviaVo);
                    consultaRedeSim.setSolicitacaoAlvara(solicitacaoAlvara);
                }

                processaConsulta.adicionarClassificacaoTipoInscricao(consultaPreviaDTO, solicitacaoAlvara);
                // For a rural request no property is required, so cie may be null and is copied as
                // is.
                solicitacaoAlvara.setCadastroImobiliario(cie);

                solicitacaoAlvara.setAreaUtilizada(processaConsulta.getValorNumerico(
                        consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNu_area_utilizada()));
                // A registration chosen in the UI overrides the one set by iniciaConsultaPrevia or
                // an earlier save.
                if (cadastroMobiliarioSelecionado != null) {
                    solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliarioSelecionado);
                }

                // Chooses the testada: the generic principal one when generic testadas are in use;
                // otherwise the property's principal testada, falling back to the one selected in
                // the dialog.
                if (!UtilsController.isUtilizaEnderecoCadastroGeral() && !this.isRural(consultaRedeSim)) {
                    if (UtilsController.isTestadaGenerica()) {
                        solicitacaoAlvara.setImobiliarioTestadaGenerica(cie.getTestadaPrincipalGenerica());
                    }
                    else {
                        if (Objects.nonNull(cie.getTestadaPrincipal())) {
                            solicitacaoAlvara.setImobiliarioTestada(cie.getTestadaPrincipal());
                        }
                        else {
                            solicitacaoAlvara.setImobiliarioTestada(
                                    (CadastroImobiliarioTestadaEntity)this.cadastroImobiliarioController.getSelectedTestada());
                        }
                    }
                }

                // For a non-initial nature, the inscription type must allow the change. Only
                // address, area or activity changes re-query the property (non-rural) and
                // reprocess activities; an initial nature always does both.
                if (!solicitacaoAlvara.isNaturezaInicial()) {
                    // Valida se o tipo de inscrição do cadastro permite alteração.
                    if (!processaConsulta.validarAlteracaoAlvaraTipoInscricaoCadastroMobiliario(solicitacaoAlvara,
                            consultaPreviaVo.getTipoInscricaoAlvara())) {
                        throw new SolicitacaoAlvaraRedeSimException("O cadastro selecionado não possui Tipo de Inscrição permitida para alteração.");
                    }

                    if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                            NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
                            NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
                        if (!this.isRural(consultaRedeSim)) {
                            // consultaCadastroImobiliario returns the request to keep using, so
                            // the local reference is reassigned.
                            solicitacaoAlvara = processaConsulta.consultaCadastroImobiliario(solicitacaoAlvara,
                                Boolean.TRUE);
                        }
                        processaConsulta.processaAtividadesNaSolicitacaoAlvara(solicitacaoAlvara, consultaPreviaDTO);
                    }
                }
                else {
                    if (!this.isRural(consultaRedeSim)) {
                        solicitacaoAlvara = processaConsulta.consultaCadastroImobiliario(solicitacaoAlvara, Boolean.TRUE);
                    }
                    processaConsulta.processaAtividadesNaSolicitacaoAlvara(solicitacaoAlvara, consultaPreviaDTO);
                }
                
                // Errors inside this call are handled there and do not reach this method's catch.
                this.salvarSolicitacaoRedeSim(solicitacaoAlvara);
            }
            else {
                // The possibly null alvará request is still returned in this branch.
                ShowMessage.addErrorMessage("validacao", "A consulta já foi Respondida.");
            }
            return solicitacaoAlvara;
        }
        catch (Exception e) {
            ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha ao deferir a consulta: " + e.getMessage());
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraRedeSimException("Falha ao deferir a consulta", e.getCause());
        }
    }
    
    /**
     * Parses with Gson after JsonUtils.sanitize, unlike the other parsing here, and parses again
     * on every call. A missing dados, endereco or natureza_imovel gives false. For example
     * co_tipo_natureza "1" gives true and "2" gives false.
     */
    private boolean isRural(SolicitacaoRedeSimEntity consultaRedeSim) {
        final ConsultaPreviaDTO consultaPreviaDTO = new Gson()
                .fromJson(JsonUtils.sanitize(consultaRedeSim.getArquivoConsulta()), ConsultaPreviaDTO.class);
        
        return Optional.ofNullable(consultaPreviaDTO.getDados_consulta_previa())
                .map(DadosConsultaPrevia::getEndereco)
                .map(Endereco::getNatureza_imovel)
                .map(Natureza_imovel::getCo_tipo_natureza)
                .map(tipoNatureza -> ConsultaRedeSimController.TIPO_NATUREZA_RURAL.equals(tipoNatureza))
                .orElse(Boolean.FALSE);
    }

    /**
     * Pre-fills the property controller from the request's inscrição when one exists. A non-rural
     * request then opens the property dialog for the user to confirm; a rural one goes straight to
     * consultaAlvaraTemplate.
     */
    private void criarConsultaAlvara(SolicitacaoRedeSimEntity consultaRedeSim) throws BaseException {
        
        ConsultaPreviaDTO consultaPreviaDTO = EloJsonUtils.fromJson(consultaRedeSim.getArquivoConsulta(),
                ConsultaPreviaDTO.class);

        String codigoImobiliario = this.getNuInscricaoImovel(consultaPreviaDTO);
        
        if(codigoImobiliario != null) {
            CadastroImobiliarioEntity cadastroImobiliario = null;
            try {
                // The inscrição goes through EloStringUtils.somenteNumeros before Long.valueOf; a
                // parse or lookup failure lands in the outer catch and is only logged, and the
                // flow continues without a pre-filled property.
                cadastroImobiliario = SpringContext.getBean(FacadeCadastroImobiliario.class)
                    .getCadastroImobiliarioPorCodigo(1L, Long.valueOf(EloStringUtils.somenteNumeros(codigoImobiliario)));

                if (cadastroImobiliario != null) {
                    try {
                        cadastroImobiliarioController.setCadastroImobiliario(cadastroImobiliario);
                        cadastroImobiliarioController.setSelectedTestada(cadastroImobiliario.getTestadaPrincipal());
                        // Sets the property, its principal testada and the general registration
                        // code before consultaCadastro, which runs last so it sees these values. A
                        // failure here shows an error message but does not stop the method.
                        cadastroImobiliarioController
                            .setCadastroGeral(cadastroImobiliario.getCadastroGeral().getId().getCodigo());
                        cadastroImobiliarioController.consultaCadastro();
                    }
                    catch (Exception e) {
                        logger.error(e.getMessage(), e);
                        ShowMessage.addErrorMessage("validacao",
                                "Houve um erro ao consultar o Cadastro Imobiliário.");
                    }
                }
            }
            catch (Exception e) {
                cadastroImobiliario = null;
                logger.error(e.getMessage(), e);
            }
        }

        if (!this.isRural(consultaRedeSim)) {
            consultaCadastroImobiliarioDialog();
        }
        else {
            this.consultaAlvaraTemplate(consultaRedeSim);
        }
    }

    /**
     * Returns the inscrição only when both natureza_imovel and its number exist; it assumes dados
     * and endereco are present.
     */
    private String getNuInscricaoImovel(ConsultaPreviaDTO consultaPreviaDTO) {
        if (Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel())
            && Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel().getNu_inscricao())) {
            return consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel().getNu_inscricao();
        }
        return null;
    }

    /**
     * Rejects the current request with the single selected reason; the OUTROS reason also needs
     * the free-text motive. The response is sent before completeIndeferimentoConsultaPrevia saves
     * locally.
     */
    public void confirmarIndeferimento() {
        if (indeferimentoSelecionado == null) {
            ShowMessage.addErrorMessage("validacao", "Selecione um indeferimento.");
            return;
        }

        try {
            // O indeferimento OUTROS exige que o usuário informe uma observação.
            if (MotivoIndeferimentoRedeSimEnum.OUTROS.getCodigo().equals(indeferimentoSelecionado.getCodigo()) 
                    && EloStringUtils.isEmpty(consultaRedeSimAtual.getMotivoIndeferimento())) {
                ShowMessage.addInfoMessage("validacao", "Adicione uma observação.");
            }
            else {
                consultaRedeSimAtual.setIndeferido(SimNaoEnum.SIM.getShortText());
                consultaRedeSimAtual.setIndeferimentos(Lists.newArrayList(indeferimentoSelecionado));
                consultaRedeSimAtual.setSituacao(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla());
                consultaRedeSimAtual.setUsuarioTramitacao(UtilsController.usuarioAutenticado().getUsuario());
                consultaRedeSimAtual.setDataTramitacao(new Date());

                SpringContext.getBean(FacadeRedeSim.class).respostaSolicitacaoRedeSim(consultaRedeSimAtual);
                this.completeIndeferimentoConsultaPrevia();
            }
        }
        catch (IndeferimentoRedeSimSigFacilException ex) {
            logger.info(ex.getMessage(), ex);
            consultaRedeSimAtual.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
            FacesUtil.execute("PF('dlgQuestionIndeferimento').show();");
        }
        catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
            consultaRedeSimAtual.setIndeferido(SimNaoEnum.getNaoShortText());
            consultaRedeSimAtual.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
        }
    }

    /**
     * Picks the next request in ANALISE from the data model, not from consultasRedeSim, whose null
     * check is the only use of it here, and opens it. With none left it closes the redirect dialog
     * and shows the "no more requests" dialog.
     */
    public void redirectNovaConsulta() throws BaseException {
        if (this.consultasRedeSim != null) {
            Optional<SolicitacaoRedeSimEntity> solicitacao = getSolicitacoesEmAnaliseOrdenadaPorData();
            if (solicitacao.isPresent()) {
                this.setConsultaRedeSimAtual(solicitacao.get());
                redirectToConsultaIndividual();
                return;
            }
        }
        FacesUtil.execute("PF('dlgRedirectNovaConsulta').hide();");
        FacesUtil.execute("PF('naoHaMaisConsultasDialog').show();");
    }

    /**
     * Fetches the attachment at url using the server token from the alvará parameters and hands
     * the result to the report printer. Errors are logged and shown as messages.
     */
    public void visualizarArquivoAnexo(String url) {
        try {
            String token = UtilsController.getParametroAlvara(ParametroAlvaraEnum.SERVER_TOKEN_CONSULTA_PREVIA_REDESIM)
                .getValor();
            UtilsController.imprimirRelatorio(
                    SpringContext.getBean(FacadeRedeSim.class).visualizarArquivoAnexo(url, token));
        }
        catch (BaseException | IOException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    /**
     * Orders by id, largest first; for example ids 7, 42 and 10 in ANALISE return 42. Requires the
     * data model to have been built by pesquisar.
     */
    protected Optional<SolicitacaoRedeSimEntity> getSolicitacoesEmAnaliseOrdenadaPorData() {
        return this.getSolicitacaoDataModel().stream()
                .filter((p) -> SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equals(p.getSituacao()))
                .sorted(Comparator.comparing(SolicitacaoRedeSimEntity::getId).reversed())
                .findFirst();
    }

    public SolicitacaoRedeSimDataModel getSolicitacaoRedeSimDataModel() {
        return solicitacaoRedeSimDataModel;
    }

    public void setSolicitacaoRedeSimDataModel(SolicitacaoRedeSimDataModel solicitacaoRedeSimDataModel) {
        this.solicitacaoRedeSimDataModel = solicitacaoRedeSimDataModel;
    }

    public String getMsgRedirect() {
        return msgRedirect;
    }

    public void setMsgRedirect(String msgRedirect) {
        this.msgRedirect = msgRedirect;
    }
    
    /**
     * Dereferences the data model without a check, so it fails before the first pesquisar.
     */
    public List<SolicitacaoRedeSimEntity> getSolicitacaoDataModel() {
        return this.getSolicitacaoRedeSimDataModel().getDados().getData();
    }

    public List<AnexoConsultaPreviaRedeSimVo> getAnexosConsulta() {
        return anexosConsulta;
    }

    public void setAnexosConsulta(List<AnexoConsultaPreviaRedeSimVo> anexosConsulta) {
        this.anexosConsulta = anexosConsulta;
    }

    /**
     * Returns "" when there is no current request or no response id, so the view always gets a
     * string.
     */
    public String getIdRespostaIntegracao() {
        if (Objects.nonNull(consultaRedeSimAtual) &&
                Objects.nonNull(consultaRedeSimAtual.getIdRespostaConsulta())) {
            return Long.toString(consultaRedeSimAtual.getIdRespostaConsulta());
        }
        return "";
    }

    /**
     * Persists the approval, then hides the property dialog and opens the redirect dialog with the
     * success text.
     */
    public void completeDeferimentoConsultaPrevia() throws BaseException {
        this.saveDeferimentoConsulta();
        this.setMsgRedirect("Deferimento Realizado com Sucesso!");
        FacesUtil.execute("consultaCadastroImobiliarioDialog.hide()");
        FacesUtil.execute("dlgRedirectNovaConsulta.show()");
    }
    
    /**
     * Saves twice: first with situation DEFERIDO, user and date, then with resposta SIM. If the
     * second save fails, the first is already stored while resposta is unchanged. Returns the
     * result of the second save.
     */
    public SolicitacaoRedeSimEntity saveDeferimentoConsulta() throws BaseException {
        this.consultaRedeSimAtual.setSituacao(SituacaoConsultaPreviaRedeSimEnum.DEFERIDO.getSigla());
        this.consultaRedeSimAtual.setUsuarioTramitacao(UtilsController.usuarioAutenticado().getUsuario());
        this.consultaRedeSimAtual.setDataTramitacao(new Date());

        SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(consultaRedeSimAtual);
        
        this.consultaRedeSimAtual.setResposta(SimNaoEnum.SIM.getShortText());
        return SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(consultaRedeSimAtual);
    }
    
    
    /**
     * Unlike the approval path, it does not hide the property dialog.
     */
    public void completeIndeferimentoConsultaPrevia() throws BaseException {
        this.saveIndeferimentoConsulta();
        this.setMsgRedirect("Indeferimento Realizado com Sucesso!");
        FacesUtil.execute("dlgRedirectNovaConsulta.show()");
    }

    /**
     * Sets resposta NAO and situation INDEFERIDO, closes the rejection panel, and saves once.
     */
    private SolicitacaoRedeSimEntity saveIndeferimentoConsulta() throws BaseException {
        this.consultaRedeSimAtual.setResposta(SimNaoEnum.NAO.getShortText());
        this.consultaRedeSimAtual.setSituacao(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla());
        this.mostraMotivoIndeferimento = Boolean.FALSE;
        return SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(consultaRedeSimAtual);
    }
    
    /**
     * Selects the request, then looks for a SOLICITACAO-type request with the same protocol. If
     * one exists, a confirmation dialog opens instead of toggling; otherwise the active flag is
     * toggled at once.
     */
    public void ativarOrDesativarConsultaShowDialog(SolicitacaoRedeSimEntity consulta) {
        try {
            this.setConsultaRedeSimAtual(consulta);
            SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class)
                .getConsultaRedeSim(consulta.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
            
            if (Objects.nonNull(solicitacaoRedeSim)) {
                FacesUtil.execute("dlgConsultaAtivaInativa.show()");
                return;
            } 
            ativarOrDesativarConsulta();
        } 
        catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Erro ao salvar.");
        }
    }
    
    /**
     * Toggles and saves the current request, then does the same for the linked SOLICITACAO with
     * the same protocol if there is one. Each flag is negated independently: current true and
     * linked false become false and true.
     */
    public void ativarOrDesativarConsulta() throws BaseException {
        try { 
            SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class)
                .getConsultaRedeSim(consultaRedeSimAtual.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
            
            consultaRedeSimAtual.setAtivo(!consultaRedeSimAtual.isAtivo());
            
            SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(consultaRedeSimAtual);
            if (Objects.nonNull(solicitacaoRedeSim)) {
                solicitacaoRedeSim.setAtivo(!solicitacaoRedeSim.isAtivo());
                SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);
            }
        } 
        catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msg", "Erro ao salvar.");
        }
    }
}
