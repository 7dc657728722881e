/*
 * Backs the activity-editing step of a permit request (SolicitacaoAlvaraEntity): the user searches
 * activities by description or code, adds or removes them from consultaAtividadeVo's table, and
 * then advances or goes back. iniciar must run first, since it sets solicitacao and
 * consultaAtividadeVo, and almost every other method dereferences both. Adding goes through
 * consultarAtividade, which marks each activity's situation "I" or "A" and either puts it in the
 * table or hands the whole VO to FacadeAlteracaoAtividades. Removals of "A" activities are kept in
 * listaAtividadesExcluidas. avancar copies the table into the request, computes fees and, with geo
 * integration, the perimeter-restriction image that EntidadeController shows.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RespostaAtividadePermitidaVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.model.DefaultStreamedContent;
import org.springframework.context.annotation.Scope;

/**
 * Flow-scoped, so the selections, lists and images below persist across the requests of one flow.
 * Sibling controllers are injected and also fetched through SpringContext.
 */
@EloController("alteracaoAtividadeController")
@Scope("flow")
public class AlteracaoAtividadesController extends EloLogger implements Serializable {

    /**
     * Accepted CBO code lengths are 4 to 6 characters; CNAE codes must be exactly 7 (see
     * validarCodigoAtividade).
     */
    private static final int TAMANHO_MINIMO_CODIGO_CBO = 4;
    private static final int TAMANHO_MAXIMO_CODIGO_CBO = 6;
    private static final int TAMANHO_MAXIMO_CODIGO_CNAE = 7;

    private static final long serialVersionUID = 1L;

    // Atividades
    private List<Atividade> atividadeCnaeOcupacoes;
    /**
     * Preselected entry of the occupation dialog; set to the first candidate in
     * abrirDlgOcupacoesCnae.
     */
    private Atividade atividadeCnaeOcupacoesSelecionada;

    private Atividade atividadePermitidaSelecionada;
    private Atividade atividadeNaoPermitidaSelecionada;
    /**
     * Activities taken out of the table that were already in the registry (situation "A") and are
     * now "E"; created lazily and reset by removerTodasAsAtividades. A non-empty list alone makes
     * houveAlteracaoAtividade succeed.
     */
    private List<Atividade> listaAtividadesExcluidas;

    // Imagens
    private byte[] imagemWS;
    /**
     * Decoded map image from the last consultarAtividade, which resets it to null at the start of
     * each call.
     */
    private byte[] imagemMapaRetornoConsulta;

    /**
     * Result of the perimeter check in avancar; an image is produced only when it is non-empty.
     */
    private List<Atividade> atividadesComRestricoes;

    private boolean flagCampoAreaProcessamento = false;
    private boolean flagSomenteEscritorio = false;
    private boolean flagSomenteEscritorioConcomitante = false;
    private boolean flagAtividadeConcomitante = false;

    /**
     * Tells the view to render imagemMapaRetornoConsulta; set to true only when the consultation
     * returned a Base64 image.
     */
    private boolean renderMapRetornoConsulta = false;

    // Controllers
    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private EntidadeController entidadeController;

    @Resource
    private InformacoesAtividadesController informacoesAtividadesController;

    /**
     * Carries the search code, selection and activity table (listaAtiv); replaced by a new
     * instance on every iniciar.
     */
    private ConsultaAtividadeVo consultaAtividadeVo;

    /**
     * Copy of solicitacaoAlvaraController's request taken in iniciar; null until then.
     */
    private SolicitacaoAlvaraEntity solicitacao;

    public ConsultaAtividadeVo getConsultaAtividadeVo() {
        return consultaAtividadeVo;
    }

    public void setConsultaAtividadeVo(final ConsultaAtividadeVo consultaAtividadeVo) {
        this.consultaAtividadeVo = consultaAtividadeVo;
    }

    public boolean isFlagSomenteEscritorio() {
        return flagSomenteEscritorio;
    }

    public void setFlagSomenteEscritorio(final boolean flagSomenteEscritorio) {
        this.flagSomenteEscritorio = flagSomenteEscritorio;
    }

    public boolean isFlagSomenteEscritorioConcomitante() {
        return flagSomenteEscritorioConcomitante;
    }

    public void setFlagSomenteEscritorioConcomitante(final boolean flagSomenteEscritorioConcomitante) {
        this.flagSomenteEscritorioConcomitante = flagSomenteEscritorioConcomitante;
    }

    public boolean isFlagAtividadeConcomitante() {
        return flagAtividadeConcomitante;
    }

    public void setFlagAtividadeConcomitante(final boolean flagAtividadeConcomitante) {
        this.flagAtividadeConcomitante = flagAtividadeConcomitante;

    }

    public boolean isFlagCampoAreaProcessamento() {
        return flagCampoAreaProcessamento;
    }

    public void setFlagCampoAreaProcessamento(final boolean flagCampoAreaProcessamento) {
        this.flagCampoAreaProcessamento = flagCampoAreaProcessamento;
    }

    public List<Atividade> getListaAtividadesExcluidas() {
        return listaAtividadesExcluidas;
    }

    public List<Atividade> getAtividadesComRestricoes() {
        return atividadesComRestricoes;
    }

    public void setAtividadesComRestricoes(final List<Atividade> atividadesComRestricoes) {
        this.atividadesComRestricoes = atividadesComRestricoes;
    }

    public void setListaAtividadesExcluidas(final List<Atividade> listaAtividadesExcluidas) {
        this.listaAtividadesExcluidas = listaAtividadesExcluidas;
    }

    public Atividade getAtividadePermitidaSelecionada() {
        return atividadePermitidaSelecionada;
    }

    public void setAtividadePermitidaSelecionada(final Atividade atividadePermitidaSelecionada) {
        this.atividadePermitidaSelecionada = atividadePermitidaSelecionada;
    }

    public Atividade getAtividadeNaoPermitidaSelecionada() {
        return atividadeNaoPermitidaSelecionada;
    }

    public void setAtividadeNaoPermitidaSelecionada(final Atividade atividadeNaoPermitidaSelecionada) {
        this.atividadeNaoPermitidaSelecionada = atividadeNaoPermitidaSelecionada;
    }

    public List<Atividade> getAtividadeCnaeOcupacoes() {
        return atividadeCnaeOcupacoes;
    }

    public void setAtividadeCnaeOcupacoes(List<Atividade> atividadeCnaeOcupacoes) {
        this.atividadeCnaeOcupacoes = atividadeCnaeOcupacoes;
    }

    public Atividade getAtividadeCnaeOcupacoesSelecionada() {
        return atividadeCnaeOcupacoesSelecionada;
    }

    public void setAtividadeCnaeOcupacoesSelecionada(Atividade atividadeCnaeOcupacoesSelecionada) {
        this.atividadeCnaeOcupacoesSelecionada = atividadeCnaeOcupacoesSelecionada;
    }

    public void setImagemWS(final byte[] imagemWS) {
        this.imagemWS = imagemWS;
    }

    /**
     * Thin delegate to the facade, keyed by the mobiliary registry code; unlike the methods below,
     * it does not depend on iniciar.
     */
    public List<MobiliarioCnaeEntity> carregaListaAtividadesAtuais(Long codigo) throws BaseException {
        return SpringContext.getBean(FacadeAlteracaoAtividades.class).carregaListaAtividadesCnaePorMobiliario(codigo);
    }

    /**
     * Runs only when the request has a mobiliary registry. The table is replaced by an empty list
     * before the facade fills it, so anything passed in by iniciar is dropped. For a pure activity
     * change (no address change) the main frontage of the linked property is set on the request
     * first, as a generic or a regular frontage depending on UtilsController.isTestadaGenerica.
     * The facade reaches that request through the VO, which iniciar linked to it.
     */
    public void carregaTabelaAtividadesAtuais() throws BaseException {
        if (solicitacao.getCadastroMobiliario() != null) {
            consultaAtividadeVo.setListaAtiv(new ArrayList<>());

            if (solicitacao.isNaturezaAlteracaoAtividade() && !solicitacao.isNaturezaMudancaEndereco()) {
                if(UtilsController.isTestadaGenerica()) {
                    solicitacao.setImobiliarioTestadaGenerica(buscarTestadaGenericaPrincipal(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getId()));
                }else {
                    CadastroImobiliarioTestadaEntity testadaPrincipal = buscarTestadaPrincipalPorCodImob();
                    solicitacao.setImobiliarioTestada(testadaPrincipal);
                }
            }
            SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarTabelaAtividadesAtuais(consultaAtividadeVo);
        }
    }

    private CadastroImobiliarioTestadaEntity buscarTestadaPrincipalPorCodImob() throws BaseException {
        return SpringContext.getBean(FacadeAlteracaoAtividades.class).buscarTestadaPrincipalByCodImob(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getId().getCodigo());
    }

    private CadastroImobiliarioTestadaGenericaEntity buscarTestadaGenericaPrincipal(CadastroGeralAisePK cadastroGeralPK) throws BaseException {
        return SpringContext.getBean(FacadeAlteracaoAtividades.class).buscarTestadaGenericaPrincipal(cadastroGeralPK);
    }

    /**
     * Empties the table, then picks the JSF outcome of the previous step from the request type and
     * nature. Example: MEI normal with MUDANCA_AREA and a reference point gives
     * "toMostraConsultaImobiliario", while juridical normal with only MUDANCA_AREA matches no
     * branch and falls through to "toConsultaCpfCnpj".
     */
    public String voltar() {
        consultaAtividadeVo.setListaAtiv(new ArrayList<>());

        if (solicitacao.isSolicitacaoJuridicaNormal()) {
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
                if (solicitacao.isPossuiPontoReferencia()) {
                    return "toMostraConsultaImobiliario";
                }

                return "toInformacoesAtividades";

            }
        } else if (solicitacao.isSolicitacaoMEINormal()) {
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
                if (solicitacao.isPossuiPontoReferencia()) {
                    return "toMostraConsultaImobiliario";
                }

                return "toInformacoesAtividades";
            }
        } else if (solicitacao.isSolicitacaoMEIPrestador()) {
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
                return "toMostraConsultaImobiliario";
            }
        } else if (solicitacao.isSolicitacaoCBO()) {
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
                return "toInformacoesAtividades";
            }
        } else if (solicitacao.isSolicitacaoPrestadorServico()) {
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
                return "toMostraConsultaImobiliario";
            }
        }
        return "toConsultaCpfCnpj";
    }

    /**
     * Only activities with situation "A" (any case) are remembered, as "E", in
     * listaAtividadesExcluidas; others, such as ones added in this session as "I", are just
     * dropped from the table.
     */
    public void removerAtividadeDaTabelaPermitida(final Atividade atividade) {
        if ("A".equalsIgnoreCase(atividade.getSituacao())) {
            atividade.setSituacao("E");
            if (listaAtividadesExcluidas == null) {
                listaAtividadesExcluidas = new ArrayList<>();
            }
            listaAtividadesExcluidas.add(atividade);
        }
        consultaAtividadeVo.getListaAtiv().remove(atividade);
    }

    /**
     * Reads the request straight from solicitacaoAlvaraController rather than the local field, so
     * it does not need iniciar to have run.
     */
    public Boolean mostraAlteracaoAtividades() {
        return solicitacaoAlvaraController.getSolicitacaoAlvara().possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
    }

    /**
     * Returns null (JSF stays on the current view) when the table is empty for an INICIAL or
     * ALTERACAO_ATIVIDADE request, or when no change is detected. MUDANCA_AREA skips the change
     * check entirely because of the short-circuit.
     */
    public String avancar() throws BaseException, IOException {
        if (temAtividadesNaLista()) {
            List<Atividade> listaCompletaAtividades = new ArrayList<>();

            // Risk grades are assigned on the table entries before they are copied, so the request
            // receives graded activities.
            solicitacao.atribuirGrauRisco(consultaAtividadeVo.getListaAtiv());

            // The copy is taken before the request's list is cleared. After iniciar the two
            // getters can return the same list, and clearing first would then empty the source as
            // well.
            listaCompletaAtividades.addAll(consultaAtividadeVo.getListaAtiv());
            solicitacao.getListaDeAtividades().clear();
            solicitacao.getListaDeAtividades().addAll(listaCompletaAtividades);

            if (solicitacao.isNaturezaMudancaArea() || houveAlteracaoAtividade(listaCompletaAtividades)) {

                solicitacao.setTaxaLocalizacao(SpringContext.getBean(FacadeAlteracaoAtividades.class).getTaxaLocalizacao(solicitacao, listaCompletaAtividades));
                solicitacao.setSolicitacaoAlvaraAtividades(SpringContext.getBean(FacadeAlteracaoAtividades.class).atribuiValoresSolicitacaoAtividade(solicitacao, listaCompletaAtividades));
                // Clears the previous restriction image so a stale one is not kept when no
                // restriction is found.
                imagemWS = null;

                // The activities that the perimeter of the lot restricts, for the perimeter restrictions step, and its image
                if (naoEPrestadorEIntegradoGeo()) {
                    final RespostaAtividadePermitidaVo respostaVo = SpringContext.getBean(FacadeAlteracaoAtividades.class).verificaAtividadesComRestricaoPerimetro(solicitacao);
                    atividadesComRestricoes = respostaVo.getAtividadesComRestricoes();
                    if (!EloListUtils.safeIsEmpty(atividadesComRestricoes)) {
                        atribuiImagemRestricaoPerimetro(respostaVo.getResposta());
                    }
                }

                return "toFinalizaConsulta";
            }
        }
        return null;
    }

    /**
     * A change exists when anything was removed from the registry, or when the table holds at
     * least one activity with situation "I". An activity with a null situation stops the check
     * with its own error and returns false without the generic message. Example: table [A, A] and
     * nothing removed gives false plus the message, while [A, I] gives true.
     */
    private boolean houveAlteracaoAtividade(final List<Atividade> listaCompletaAtividades) {
        boolean houveAlteracao = false;
        if (!EloListUtils.safeIsEmpty(listaAtividadesExcluidas)) {
            houveAlteracao = true;
        } else {
            for (Atividade atividade : listaCompletaAtividades) {
                if (atividade.getSituacao() == null) {
                    ShowMessage.addErrorMessage("validacao", "Não é possível prosseguir, situação não encontrada. Atividade : " + atividade.getDescricao());
                    return false;
                }
                if (atividade.getSituacao().equals("I")) {
                    houveAlteracao = true;
                    break;
                }
            }
        }

        if (!houveAlteracao) {
            ShowMessage.addErrorMessage("validacao", "Não é possível prosseguir sem efetuar alteração.");
        }

        return houveAlteracao;
    }

    /**
     * Only INICIAL and ALTERACAO_ATIVIDADE requests require a non-empty table; other natures
     * always pass.
     */
    private boolean temAtividadesNaLista() {
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) && EloListUtils.safeIsEmpty(consultaAtividadeVo.getListaAtiv())) {
            ShowMessage.addErrorMessage("validacao", "Selecione pelo menos uma atividade para continuar.");
            return false;
        }

        return true;
    }

    /**
     * Stores the raw bytes in imagemWS and exposes them to EntidadeController as a JPEG stream for
     * the view.
     */
    private void atribuiImagemRestricaoPerimetro(final AtividadesPermitidasResposta resposta) throws IOException {
        imagemWS = resposta.getAtividadesPermitidas().getImagem();
        final ByteArrayInputStream bais = new ByteArrayInputStream(imagemWS);
        SpringContext.getBean(EntidadeController.class).setImagemRestricaoPerimetro(new DefaultStreamedContent(bais, "image/jpeg"));
    }

    /**
     * Order matters: the VO and request are set up, then an existing activity list on the request
     * is reused as the table, the restriction image is cleared, and for any non-INICIAL request
     * the registry activities are loaded and, where required, discarded. Load failures are logged
     * and shown, and initialisation still completes.
     */
    public void iniciar() {
        consultaAtividadeVo = new ConsultaAtividadeVo();
        consultaAtividadeVo.setCodigoAtividade("");
        solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
        if (!solicitacao.getListaDeAtividades().isEmpty()) {
            consultaAtividadeVo.setListaAtiv(solicitacao.getListaDeAtividades());
        }

        consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
        entidadeController.setImagemRestricaoPerimetro(null);

        // INICIAL requests have no registry activities to load, so the table keeps whatever the
        // request already held.
        if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {

            try {
                this.carregaTabelaAtividadesAtuais();
                descartarAtividadesAtuais();
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacao", e.getMessage());
            }
        }

        consultaAtividadeVo.setAtividadeSelecionada(null);
    }

    /**
     * When the address and the activities change together, every registry activity is moved to the
     * removed list, so the user must enter all of them again.
     */
    private void descartarAtividadesAtuais() {
        if (this.solicitacao.isNaturezaMudancaEndereco() && this.solicitacao.isNaturezaAlteracaoAtividade()) {
            removerTodasAsAtividades();
            ShowMessage.addInfoMessage("validacao", "Nas consultas de alteração de endereço e atividade(s), as atividades existentes no cadastro são descartadas, favor informar a(s) atividade(s) novamente.");
        }

    }

    /**
     * Starts a fresh removed list, so removals recorded earlier in the flow are replaced by the
     * current table marked "E".
     */
    private void removerTodasAsAtividades() {
        listaAtividadesExcluidas = new ArrayList<>();
        consultaAtividadeVo.getListaAtiv().forEach(ati -> {
            ati.setSituacao("E");
            listaAtividadesExcluidas.add(ati);
        });
        consultaAtividadeVo.getListaAtiv().clear();
    }

    /**
     * Search failures are logged and yield an empty list, so the autocomplete shows no results
     * instead of failing.
     */
    private List<Atividade> carregarAtividadeCbo(String query) {
        List<RhCboEntity> listaAtividadesCbo = null;
        List<Atividade> atividades = new ArrayList<>();
        try {
            listaAtividadesCbo = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregaListaAtividadesCboPorDescricao(query);
            atividades.addAll((listaAtividadesCbo));
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return atividades;
    }

    /**
     * The MEI search passes the short text of SimNaoEnum.NAO as its second argument; as with the
     * CNAE search below, an error leaves an empty list.
     */
    private List<Atividade> carregarAtividadeMei(String descricao) {
        List<Atividade> atividades = new ArrayList<>();
        List<AtividadeMeiEntity> listaMei = new ArrayList<>();

        try {
            listaMei = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarListaMeiPorDescricao(descricao, SimNaoEnum.NAO.getShortText());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }

        atividades.addAll(listaMei);
        return atividades;
    }

    private List<Atividade> carregarAtividadeCnae(String query) {
        List<Atividade> atividades = new ArrayList<>();
        List<CnaeEntity> listaCnae = new ArrayList<>();
        try {
            listaCnae = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarListaCnaePorDescricao(query);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }

        atividades.addAll(listaCnae);

        return atividades;
    }

    /**
     * Autocomplete source chosen by request type: CBO for CBO requests, MEI for any MEI request
     * (prestador included), CNAE for juridical or service-provider requests. Any other type gets
     * an empty list.
     */
    public List<Atividade> complete(String query) throws BaseException {
        List<Atividade> atividades = new ArrayList<>();

        if (solicitacao.isSolicitacaoCBO()) {
            atividades = carregarAtividadeCbo(query);
        } else if (solicitacao.isSolicitacaoMEI()) {
            atividades = carregarAtividadeMei(query);
        } else if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {
            atividades = carregarAtividadeCnae(query);
        }
        return atividades;
    }

    /**
     * Reports the duplicate to the user as a side effect, so callers only need the boolean.
     */
    private boolean atividadeExistenteNaTabela(Atividade atividade) {
        if (consultaAtividadeVo.atividadeExistenteNaTabela(atividade)) {
            ShowMessage.addErrorMessage("validacao", "A atividade " + atividade.getDescricao() + " já foi adicionada!");
            return true;
        }
        return false;
    }

    /**
     * For MEI requests the code is a CNAE that can map to several MEI activities. One match is
     * selected directly, several open the occupation dialog and stop here, and none resets the
     * code with an error. Other types resolve to a single activity or null through the facade. Any
     * activity found then goes through consultarAtividade.
     */
    public void consultaAtividadePorCodigo() {
        if (validarCodigoAtividade(consultaAtividadeVo.getCodigoAtividade())) {
            try {
                if (solicitacao.isSolicitacaoMEI()) {
                    List<Atividade> atividadesPorCnae = SpringContext.getBean(FacadeAlteracaoAtividades.class).consultaAtividadeMeiPorCnae(consultaAtividadeVo.getCodigoAtividade(), SimNaoEnum.NAO.getShortText());
                    if (atividadesPorCnae.size() == 1) {
                        consultaAtividadeVo.setAtividadeSelecionada(atividadesPorCnae.get(0));
                    } else if (atividadesPorCnae.size() > 1) {
                        atividadeCnaeOcupacoes = atividadesPorCnae;
                        abrirDlgOcupacoesCnae();
                        return;
                    } else {
                        ShowMessage.addErrorMessage("validacao", "Não foi encontrada nenhuma atividade com código: " + consultaAtividadeVo.getCodigoAtividade());
                        consultaAtividadeVo.setCodigoAtividade("");
                        return;
                    }
                } else {
                    consultaAtividadeVo.setAtividadeSelecionada(SpringContext.getBean(FacadeAlteracaoAtividades.class).consultaAtividadePorCodigo(consultaAtividadeVo));
                }

                if (consultaAtividadeVo.getAtividadeSelecionada() != null) {
                    this.consultarAtividade();
                } else {
                    ShowMessage.addErrorMessage("validacao", "Não foi encontrada nenhuma atividade com código: " + consultaAtividadeVo.getCodigoAtividade());
                    consultaAtividadeVo.setCodigoAtividade("");
                }
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacao", "Não foi possível consultar a atividade. " + e.getMessage());

            }
        }
    }

    /**
     * Same facade check as verificarAtividade, but its errors become warnings under the
     * "validacaoInfo" key instead of propagating.
     */
    public void verificarInformacoes() throws BaseException {
        try {
            this.verificarAtividade();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnErrorMessage("validacaoInfo", e.getMessage());
        }
    }

    public void verificarAtividade() throws BaseException {
        SpringContext.getBean(FacadeAlteracaoAtividades.class).consultarAtividade(consultaAtividadeVo);
    }

    /**
     * Before any branch, a selected activity equal to one in the removed list is swapped for that
     * stored instance and taken out of that list. Service providers go through a CNAE permission
     * check. MEI providers are added directly as "I". Other types are added directly as "A" only
     * for a pure activity change when the registry already has the activity; otherwise they are
     * marked "I" and the whole VO is handed to the facade. Because the outer catch takes any
     * Exception, its message is shown as a validation error.
     */
    public void consultarAtividade() {
        if (consultaAtividadeVo.getAtividadeSelecionada() == null) {
            ShowMessage.addErrorMessage("validacao", "Selecione uma atividade para adicionar.");
        } else {
            try {
                verificarListaDeExcluidos();
                imagemMapaRetornoConsulta = null;
                this.setRenderMapRetornoConsulta(false);
                if (!atividadeExistenteNaTabela(consultaAtividadeVo.getAtividadeSelecionada())) {

                    if (solicitacao.isSolicitacaoPrestadorServico()) {
                        verificaCnaePrestadorServico();
                    } else if (solicitacao.isSolicitacaoMEIPrestador()) {
                        consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");
                        consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
                        consultaAtividadeVo.setAtividadeSelecionada(null);
                    } else if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoMEINormal() || solicitacao.isSolicitacaoCBO()) {
                        if ((solicitacao.isNaturezaMudancaEndereco() && solicitacao.isNaturezaAlteracaoAtividade()) || !solicitacao.isNaturezaAlteracaoAtividade()) {
                            consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");
                            // The table is not touched here; what happens to the selection is left
                            // to the facade call with consultaAtividadeVo, and its errors are
                            // shown as warnings so the map handling below still runs.
                            executaConsultaAtividade();
                        } else {
                            if (cadastroPossuiAtividade(consultaAtividadeVo.getAtividadeSelecionada())) {
                                consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
                                consultaAtividadeVo.setAtividadeSelecionada(null);
                            } else {
                                consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");
                                executaConsultaAtividade();
                            }
                        }
                    }
                }
                // Always clears the selection, including after duplicates and facade paths, so the
                // next search starts empty.
                consultaAtividadeVo.setAtividadeSelecionada(null);

                // The map comes back from the consultation as Base64. It is decoded once, kept for
                // the view, and given to EntidadeController as a JPEG stream.
                if (Objects.nonNull(consultaAtividadeVo.getMapaRetornoConsulta()) && Objects.nonNull(consultaAtividadeVo.getMapaRetornoConsulta().getImagemEmBase64())) {
                    this.setRenderMapRetornoConsulta(true);
                    imagemMapaRetornoConsulta = Base64.getDecoder().decode(consultaAtividadeVo.getMapaRetornoConsulta().getImagemEmBase64());
                    final ByteArrayInputStream bais = new ByteArrayInputStream(imagemMapaRetornoConsulta);
                    SpringContext.getBean(EntidadeController.class).setImagemCadastroImobiliarioAtividadeNaoPermitida(new DefaultStreamedContent(bais, "image/jpeg"));
                }
            } catch (Exception e) {
                ShowMessage.addErrorMessage("validacao", e.getMessage());
                logger.error(e.getMessage(), e);
            }

        }
    }

    /**
     * Relies on Atividade equality. Example: re-adding a removed registry activity returns the
     * same instance, now "E", to the selection, and the branches in consultarAtividade then set
     * its situation again.
     */
    private void verificarListaDeExcluidos() {
        if (!EloListUtils.safeIsEmpty(listaAtividadesExcluidas) && listaAtividadesExcluidas.contains(consultaAtividadeVo.getAtividadeSelecionada())) {
            int index = listaAtividadesExcluidas.indexOf(consultaAtividadeVo.getAtividadeSelecionada());
            consultaAtividadeVo.setAtividadeSelecionada(listaAtividadesExcluidas.get(index));
            listaAtividadesExcluidas.remove(consultaAtividadeVo.getAtividadeSelecionada());
        }
    }

    private void executaConsultaAtividade() {
        try {
            this.verificarAtividade();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnErrorMessage("validacao", e.getMessage());
        }
    }

    /**
     * Matches by CNAE code for juridical requests, by MEI activity id for MEI requests and by CBO
     * code for CBO requests. A match also sets the activity's situation to "A". With no registry,
     * or any other type, the result is false.
     */
    private Boolean cadastroPossuiAtividade(Atividade atividade) {
        CadastroMobiliarioEntity cadastro = solicitacao.getCadastroMobiliario();
        if (Objects.nonNull(cadastro)) {
            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                for (MobiliarioCnaeEntity cnae : cadastro.getMobiliarioCnaes()) {
                    if (atividade.getCodigo().equals(cnae.getId().getCnae().getCodigo())) {
                        atividade.setSituacao("A");
                        return true;
                    }
                }
            } else if (solicitacao.isSolicitacaoMEI()) {
                for (CadastroMobiliarioAtividadeMeiEntity mobMei : cadastro.getMobiliarioAtividadeMeis()) {
                    if (atividade.getId().equals(mobMei.getAtividadeMei().getId())) {
                        atividade.setSituacao("A");
                        return true;
                    }
                }
            } else if (solicitacao.isSolicitacaoCBO()) {
                for (CadastroMobiliarioCboEntity mobCBO : cadastro.getMobiliarioCbos()) {
                    if (atividade.getCodigo().equals(mobCBO.getRhCbo().getCodigo())) {
                        atividade.setSituacao("A");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Permitted CNAEs are added as "I". Either way the selection is cleared, so the user must pick
     * again after a rejection.
     */
    private void verificaCnaePrestadorServico() throws BaseException {
        Boolean cnaePermitido = SpringContext.getBean(FacadeAlteracaoAtividades.class).verificaCnaePrestadorServico(consultaAtividadeVo.getAtividadeSelecionada());
        if (cnaePermitido) {
            consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");
            consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
        } else {
            ShowMessage.addErrorMessage("validacao", "Atividade não permitida para Prestador de Serviço.");
        }
        consultaAtividadeVo.setAtividadeSelecionada(null);
    }

    /**
     * Assumes a non-empty candidate list (it is only called with more than one entry). It
     * preselects the first candidate and opens the client-side dialog through a PrimeFaces script
     * call.
     */
    private void abrirDlgOcupacoesCnae() {
        consultaAtividadeVo.setAtividadeSelecionada(null);
        atividadeCnaeOcupacoesSelecionada = atividadeCnaeOcupacoes.get(0);
        RequestContext.getCurrentInstance().execute("dlgOcupacoesCnae.show()");
    }

    /**
     * Handles the dialog's confirm. With at least one occupation chosen, it closes the dialog and,
     * when geo integration is off, marks the choices "I" under the same nature rule as
     * consultarAtividade and runs each one not already in the table through consultarAtividade as
     * the selection. The multi-selection and the code are reset in every case.
     */
    public void selecionarOcupacao() {
        if (!EloListUtils.safeIsEmpty(consultaAtividadeVo.getAtividadesSelecionadas())) {
            RequestContext.getCurrentInstance().execute("dlgOcupacoesCnae.hide()");
            try {
                if (!entidadeController.getVerificaIntegradoGeo()) {

                    if ((solicitacao.isNaturezaMudancaEndereco() && solicitacao.isNaturezaAlteracaoAtividade()) || !solicitacao.isNaturezaAlteracaoAtividade()) {
                        consultaAtividadeVo.getAtividadesSelecionadas().stream().forEach(atividade1 -> atividade1.setSituacao("I"));
                    }
                    for (Atividade atividade : consultaAtividadeVo.getAtividadesSelecionadas()) {
                        if (!atividadeExistenteNaTabela(atividade)) {
                            consultaAtividadeVo.setAtividadeSelecionada(atividade);
                            this.consultarAtividade();
                        }
                    }

                }
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacao", "Não foi possível consultar a atividade. " + e.getMessage());
            }
        } else {
            ShowMessage.addErrorMessage("validacaoOcupacao", "Selecione ao menos uma ocupação.");
        }
        consultaAtividadeVo.setAtividadesSelecionadas(null);
        consultaAtividadeVo.setCodigoAtividade("");
    }

    /**
     * Limits the code input to 6 characters for CBO and 7 otherwise, matching the constants used
     * in validarCodigoAtividade.
     */
    public Integer tamanhoMaximoCodigoAtividade() {
        if (solicitacao.isSolicitacaoCBO()) {
            return TAMANHO_MAXIMO_CODIGO_CBO;
        }

        return TAMANHO_MAXIMO_CODIGO_CNAE;
    }

    /**
     * PrimeFaces mask with one required digit and the rest optional after "?": 1+5 = 6 digits for
     * CBO and 1+6 = 7 for CNAE.
     */
    public String mascaraCodigoAtividade() {
        if (solicitacao.isSolicitacaoCBO()) {
            return "9?99999";
        }

        return "9?999999";
    }

    /**
     * Underscores, the mask placeholder, are stripped only for the emptiness check, while the
     * length checks use the raw string. Examples: "____" gives "Escolha uma atividade!", "1234"
     * passes for CBO, "123" fails, and a non-CBO code passes only with exactly 7 characters, such
     * as "6201501".
     */
    public boolean validarCodigoAtividade(String codigoAtividade) {
        if (!EloStringUtils.isEmpty(codigoAtividade.replaceAll("_", ""))) {
            if (solicitacao.isSolicitacaoCBO() && codigoAtividade.length() >= TAMANHO_MINIMO_CODIGO_CBO && codigoAtividade.length() <= TAMANHO_MAXIMO_CODIGO_CBO) {
                return true;
            } else if (!solicitacao.isSolicitacaoCBO() && codigoAtividade.length() == TAMANHO_MAXIMO_CODIGO_CNAE) {
                return true;
            } else {
                ShowMessage.addErrorMessage("validacao", "Código inválido!");
            }
        } else {
            ShowMessage.addErrorMessage("validacao", "Escolha uma atividade!");
        }
        return false;
    }

    /**
     * Both service-provider types skip the perimeter check whatever the geo-integration flag says.
     */
    private boolean naoEPrestadorEIntegradoGeo() throws BaseException {
        return !solicitacao.isSolicitacaoPrestadorServico() && !solicitacao.isSolicitacaoMEIPrestador()
                && entidadeController.getVerificaIntegradoGeo();
    }

    public byte[] getImagemMapaRetornoConsulta() {
        return imagemMapaRetornoConsulta;
    }

    public void setImagemMapaRetornoConsulta(byte[] imagemMapaRetornoConsulta) {
        this.imagemMapaRetornoConsulta = imagemMapaRetornoConsulta;
    }

    public boolean isRenderMapRetornoConsulta() {
        return renderMapRetornoConsulta;
    }

    public void setRenderMapRetornoConsulta(boolean renderMapRetornoConsulta) {
        this.renderMapRetornoConsulta = renderMapRetornoConsulta;
    }
}
