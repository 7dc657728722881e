/*
 * Decides whether a permit request (alvará) may go ahead, given debts on its business and property
 * registrations, building accessibility, the property's certificate of completion (habite-se) and
 * duplicate registrations for the same CPF/CNPJ. verificarRestricaoCadastro is the main path. It
 * resets the shared instance fields, then runs each check, which is switched on by per-nature
 * parameters whose value must equal the yes text of SimNaoEnum. The montarTexto helpers append
 * user text to textoRestricaoBuilder and catalogue entries to listaCadastroRestricaoAlvara, and
 * salvarRestricoes turns those entries into stored rows. The stored rows for the request then
 * decide whether the user may advance. isRestricaoCadastroExistente is a separate entry point for
 * the duplicate-registration rule.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvRestricoesCadastroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoSegmentoImobEnum;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioSegmento;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.email.EloMailUtils;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Spring service bean with the given name. getEntidadeTributacao, getNatureza, the sector email
 * getters, existeRestricaoCnpjPessoaJuridicaNormal and the logger are called without a qualifier,
 * so they come from the helper superclass.
 */
@EloService("srvRestricoesCadastroAlvara")
public class SrvRestricoesCadastroAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvRestricoesCadastroAlvara {

    /**
     * Reads entity-wide permit parameters, here the fiscal inspection email list and the habite-se
     * validation date used by analisaAcessibilidade.
     */
    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    /**
     * Set by verificaSituacaoHabitese: true when the property is missing or isPossuiHabitese finds
     * no certificate. verificarRestricaoCadastro and montarTextoRestricaoDebitos read it to choose
     * text and to decide whether the habite-se restriction applies.
     */
    private boolean restricaoHabitese;
    /**
     * Holds the result of the segment bulletin's verificaPossuiSituacao, or true when there is no
     * property. It is treated exactly like restricaoHabitese wherever the two are read.
     */
    private boolean restricaoImobiliarioSemSituacao;
    /**
     * This is cleared by verificarRestricaoCadastro, created on the next addRestricao and then
     * appended to. Calls to the debt,
     * accessibility and habite-se checks add plain-text notes here, apart from
     * textoRestricaoBuilder.
     */
    private StringBuilder descricaoRestricoes;
    @Resource
    private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryBoletimImobiliarioSegmento repositoryBoletimImobiliarioSegmento;

    @Resource
    private RepositoryDebitoParcela repositoryDebitoParcela;

    @Resource
    private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private SrvWebServiceGeo srvWebServiceGeo;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    /**
     * Catalogue entries found during one verification. It is replaced at each call before the
     * activity service and the montarTexto helpers add to it, and it is passed to salvarRestricoes
     * and returned in the result VO.
     */
    private ArrayList<CadastroRestricaoAlvaraEntity> listaCadastroRestricaoAlvara;

    /**
     * Cleared at the start of each verification. In this class nothing else writes it except its
     * setter.
     */
    private String descricaoRestricao;

    /**
     * HTML text shown to the user. It is replaced at each call, passed to the activity
     * consultation service so that service can add its own lines, and returned as the VO's
     * restriction description.
     */
    private StringBuilder textoRestricaoBuilder = new StringBuilder();

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Resource
    private EloMailUtils eloMailUtils;

    @Resource
    private RepositoryModeloIdentificacao repositoryModeloIdentificacao;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private SrvRestricaoAlvara srvRestricaoAlvara;

    @Resource
    private RepositoryCadastroMobiliarioAtividadeMei repositoryCadastroMobiliarioAtividadeMei;

    @Resource
    private RepositoryImobiliarioSegmento repositoryImobiliarioSegmento;

    @Autowired
    private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;

    /**
     * Inclusive upper bound on the built area in verificaDataHabiteseArea: an area equal to 100
     * still passes, and 100.01 does not.
     */
    private static final BigDecimal VALIDA_AREA_100M = new BigDecimal(100);

    public String getDescricaoRestricao() {
        return descricaoRestricao;
    }

    public void setDescricaoRestricao(String descricaoRestricao) {
        this.descricaoRestricao = descricaoRestricao;
    }

    /**
     * Verificação de cadastro do contribuinte referente as restrições para emissão do alvara
     */
    @Override
    public synchronized RestricaoAlvaraVo verificarRestricaoCadastro(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Entry point that resets all per-call state first. The checks below write to instance
        // fields shared across methods, so the synchronized method keeps a whole verification on
        // one monitor. A null request skips everything and returns null.
        this.textoRestricaoBuilder = new StringBuilder();
        this.descricaoRestricoes = null;
        // possuiRestricao is first overwritten by the responsible-technician check, and later
        // steps only ever set it to true. So it ends up true if any check fires.
        Boolean possuiRestricao = false;
        Boolean debitoMobiliario = false;
        Boolean debitoImobProprietarioMob = false;
        Boolean consultaPrevia = false;
        // Starts true. Only the loop over stored restriction rows can turn it false.
        Boolean renderBtAvancar = true;
        CadastroImobiliarioEntity cadastroImobiliario = null;
        CadastroMobiliarioEntity cadastroMobiliario = null;
        this.restricaoHabitese = false;
        this.restricaoImobiliarioSemSituacao = false;
        if (solicitacao != null) {
            cadastroImobiliario = solicitacao.getCadastroImobiliario();
            cadastroMobiliario = solicitacao.getCadastroMobiliario();

            // débitos do mobiliário só são verificados fora da natureza inicial
            if (!solicitacao.isNaturezaInicial() && Objects.nonNull(cadastroMobiliario)) {
                // Both registrations must exist before checking debts on a property owned by the
                // business registration, because the helper reads both ids.
                debitoMobiliario = this.possuiDebitoMobiliario(cadastroMobiliario, solicitacao);
                if (Objects.nonNull(cadastroImobiliario)) {
                    debitoImobProprietarioMob = this.possuiDebitoImobProprietarioMob(cadastroMobiliario, cadastroImobiliario, solicitacao);
                }
            }
            // True when the request is not yet persisted, has no prior-consultation date or has no
            // business registration. In that case restrictions are not saved and the habite-se
            // email is not sent.
            consultaPrevia = this.possuiConsultaPrevia(solicitacao);
            // Called for its side effect of setting restricaoHabitese and
            // restricaoImobiliarioSemSituacao. The fields were reset just above, so they stay
            // false unless a yes parameter or a missing property sets them.
            this.verificaSituacaoHabitese(cadastroImobiliario, solicitacao);
            // Defaults to true so that request types and natures outside the condition below never
            // fail accessibility.
            Boolean possuiAcessibilidade = true;

            // Only juridical-normal, MEI-normal or CBO requests with an initial, address-change,
            // activity-change or area-change nature are checked. Among those, a request without a
            // property registration fails accessibility outright.
            if ((solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoMEINormal() || solicitacao.isSolicitacaoCBO()) &&
                    solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                            NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
                if (Objects.nonNull(cadastroImobiliario)) {
                    List<ParametroAlvaraNaturezaEntity> parametrosNatureza =
                            this.repositoryParametroAlvaraNatureza.getParametrosAlvaraNatureza(solicitacao, ParametroAlvaraNaturezaEnum.VALIDAACESSIBILIDADE);
                    // The first parameter holding the yes value triggers a single accessibility
                    // check, and break stops the check from repeating for further natures. If no
                    // parameter says yes, accessibility stays true.
                    for (ParametroAlvaraNaturezaEntity parametro : parametrosNatureza) {
                        if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametro.getValor())) {
                            possuiAcessibilidade = this.verificaAcessibilidade(cadastroImobiliario, solicitacao);
                            break;
                        }
                    }
                } else {
                    possuiAcessibilidade = Boolean.FALSE;
                }
            }
            // Runs for every nature, unlike the business-registration debt check, and returns
            // false when there is no property. It may add its note a second time if
            // possuiDebitoImobProprietarioMob already delegated to it.
            Boolean debitoImobiliario = this.possuiDebitoImobiliario(cadastroImobiliario, solicitacao);
            this.descricaoRestricao = null;
            // Must be created before the activity service call and the montarTexto helpers,
            // because they all add to this list. Entries from a previous call are discarded here.
            this.listaCadastroRestricaoAlvara = new ArrayList<>();

            if (!solicitacao.isSolicitacaoMEIPrestador()) {
                // The factory picks the activity consultation implementation for this request. MEI
                // service providers skip this check, so possuiRestricao stays false at this point
                // for them.
                SrvConsultaAtividade srvConsultaAtividade = this.srvConsultaAtividadeFactory.getConsultaAtividadeInstance(solicitacao);
                possuiRestricao = srvConsultaAtividade.verificarExisteRestricaoResponsavelTec(solicitacao, listaCadastroRestricaoAlvara, textoRestricaoBuilder);
            }

            // Accessibility is marked yes on the request here. On failure,
            // montarTextoAcessibilidade marks it no and adds the text and the catalogue entry.
            if (possuiAcessibilidade) {
                solicitacao.setPossuiAcessibilidade(SimNaoEnum.SIM.getShortText());
            } else {
                this.montarTextoAcessibilidade(solicitacao);
                possuiRestricao = true;
            }
            // Any of the three debt kinds adds the debt text and entries. The message is worded
            // differently when habite-se or accessibility restrictions are also present.
            if (debitoMobiliario || debitoImobiliario || debitoImobProprietarioMob) {
                this.montarTextoRestricaoDebitos(solicitacao, debitoMobiliario, debitoImobProprietarioMob, cadastroImobiliario, possuiAcessibilidade, debitoImobiliario);
                possuiRestricao = true;
            }
            if (this.restricaoHabitese || this.restricaoImobiliarioSemSituacao) {
                // A release already stored for the habite-se restriction code stops this case from
                // counting as a restriction and marks accessibility yes. The text and the
                // catalogue entry are still added either way.
                if (!this.repositoryRestricaoAlvara.verificarLiberacaoSolicitacaoByCadRestricao(solicitacao.getSolicitacaoAlvara(),
                        PortalUtils.getCodRestricaohabitese())) {
                    possuiRestricao = true;
                } else {
                    solicitacao.setPossuiAcessibilidade(SimNaoEnum.SIM.getShortText());
                }

                this.montarTextoRestricaoHabitese(solicitacao);
                // The email message is built by montarTextoRestricaoHabitese just above, so that
                // call must come first. Only service-provider or MEI-provider requests outside a
                // prior consultation notify inspection.
                if (!consultaPrevia && (solicitacao.isSolicitacaoPrestadorServico() || solicitacao.isSolicitacaoMEIPrestador())) {
                    this.enviaEmailHabitese(solicitacao);
                    renderBtAvancar = true;
                }
            }
            // salvarRestricoes inserts only catalogue entries not already stored for this request,
            // so repeated verifications do not duplicate rows already saved.
            if (possuiRestricao && !consultaPrevia) {
                this.salvarRestricoes(solicitacao, this.listaCadastroRestricaoAlvara);
            }

            // Reloaded after saving so that rows just inserted, with autorizado set to no, take
            // part in the advance decision.
            List<RestricaoAlvaraEntity> listaRestricao =
                    this.repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
            // Scans the stored rows in order. An authorised row sets true, but a later row may
            // override it, and the first blocking row that is not authorised sets false and stops
            // the scan. For example, an authorised accessibility row followed by an unauthorised
            // blocking debt row ends false.
            if (listaRestricao != null && !listaRestricao.isEmpty()) {
                for (RestricaoAlvaraEntity restricaoAlvara : listaRestricao) {
                    // Catalogue lookups are repeated on each iteration, and the comparisons below
                    // depend on the entity's equals.
                    CadastroRestricaoAlvaraEntity cadastroRestricaoPessoaMesmoCNPJ = this.repositoryCadastroRestricaoAlvara
                            .carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaocadPessoaJaExistente());
                    CadastroRestricaoAlvaraEntity cadastroRestricaoAcessibilidade = this.repositoryCadastroRestricaoAlvara
                            .carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoacessibilidade());

                    // Duplicate CPF/CNPJ row: when authorised, advancing is allowed. When blocking
                    // and unauthorised, the only row kind that also appends user text before
                    // stopping.
                    if (restricaoAlvara.getCadastroRestricaoAlvara().equals(cadastroRestricaoPessoaMesmoCNPJ)) {
                        if (restricaoAlvara.isRestricaoAutorizada()) {
                            renderBtAvancar = true;
                        } else if (restricaoAlvara.isBloqueante()) {
                            renderBtAvancar = false;
                            textoRestricaoBuilder.append(" Já existe um cadastro com este CNPJ/CPF.");
                            break;
                        }
                    }
                    // Accessibility row: compares autorizado to the yes text without regard to
                    // case. The habite-se row below compares with case-sensitive equals.
                    if (restricaoAlvara.getCadastroRestricaoAlvara().equals(cadastroRestricaoAcessibilidade)) {
                        if (restricaoAlvara.getAutorizado() != null && SimNaoEnum.SIM.getShortText().equalsIgnoreCase(restricaoAlvara.getAutorizado())) {
                            renderBtAvancar = true;
                        } else if (restricaoAlvara.isBloqueante()) {
                            renderBtAvancar = false;
                            break;
                        }
                    }

                    CadastroRestricaoAlvaraEntity cadastroRestricaoHabitese = this.repositoryCadastroRestricaoAlvara
                            .carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaohabitese());
                    if (restricaoAlvara.getCadastroRestricaoAlvara().equals(cadastroRestricaoHabitese)) {
                        if (restricaoAlvara.getAutorizado() != null && SimNaoEnum.SIM.getShortText().equals(restricaoAlvara.getAutorizado())) {
                            renderBtAvancar = true;
                        } else if (restricaoAlvara.isBloqueante()) {
                            renderBtAvancar = false;
                            break;
                        }
                    }

                    // General rule for every blocking row, including the three kinds above when
                    // they were authorised: autorizado must equal the yes text, or advancing
                    // stops.
                    if (restricaoAlvara.isBloqueante()) {
                        if (restricaoAlvara.getAutorizado().equals(SimNaoEnum.SIM.getShortText())) {
                            renderBtAvancar = true;
                        } else {
                            renderBtAvancar = false;
                            break;
                        }
                    }
                }
            }

            // Always built. The observation is only set for non-initial, non-CBO requests whose
            // nature is a change of company name or partners and that have more than one matching
            // business registration.
            RestricaoAlvaraVo restricaoAlvaraVo = new RestricaoAlvaraVo();
            if (!solicitacao.isNaturezaInicial() && !solicitacao.isSolicitacaoCBO()) {
                if (this.verificaSePossuiMaisdeUmCadastro(solicitacao) && (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL,
                        NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS))) {
                    StringBuilder observacao = new StringBuilder();
                    observacao.append("Existe mais de um cadastro mobiliário para esse mesmo CNPJ. Será necessário fazer o mesmo procedimento de ");

                    // The joiner is inserted only when both natures are present, giving
                    // "...procedimento de Mudança de Razão Social e Alteração de Sócios para os
                    // demais cadastros.".
                    String juncao = "";
                    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
                        observacao.append("Mudança de Razão Social");
                        juncao = " e ";
                    }
                    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
                        observacao.append(juncao).append("Alteração de Sócios");
                    }
                    observacao.append(" para os demais cadastros.");

                    restricaoAlvaraVo.setObservacao(observacao.toString());
                }
            }

            // The description is the accumulated user text, including any lines added by the
            // activity service. The current list holds the entries found in this call, whether or
            // not they were persisted.
            restricaoAlvaraVo.setDescricaoRestricao(this.textoRestricaoBuilder.toString());
            restricaoAlvaraVo.setPossuiRestricao(possuiRestricao);
            restricaoAlvaraVo.setRenderBtAvancar(renderBtAvancar);
            restricaoAlvaraVo.setListaRestricaoAlvaraAtual(this.listaCadastroRestricaoAlvara);
            restricaoAlvaraVo.setSolicitacaoAlvara(solicitacao);
            return restricaoAlvaraVo;
        }
        return null;
    }

    /**
     * Public so other callers can apply the same rule. Any one of the three missing values is
     * enough, so a request never persisted always counts as a prior consultation.
     */
    public boolean possuiConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) {
        // sem solicitação persistida, data de consulta prévia ou cadastro mobiliário, as restrições ainda não são gravadas
        return Objects.isNull(solicitacao.getSolicitacaoAlvara()) || Objects.isNull(solicitacao.getDataConsultaPrevia()) ||
                Objects.isNull(solicitacao.getCadastroMobiliario());
    }

    private Boolean verificaSePossuiMaisdeUmCadastro(SolicitacaoAlvaraEntity solicitacao) throws ParametroNaoEncontradoException {
        // Both parameters are always read from the company-name-change nature, whatever nature the
        // request has, and are keyed by the request's inscription type. If either is missing, an
        // exception naming the parameter and the inscription type is thrown.
        ParametroAlvaraNaturezaEntity paramSituacaoCad =
                this.repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(getNatureza(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue()),
                        ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADMESMOCNPJ, solicitacao.getTipoDeInscricao());
        ParametroAlvaraNaturezaEntity paramTipoPessoa =
                this.repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(getNatureza(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue()),
                        ParametroAlvaraNaturezaEnum.VALIDATIPOPESSOAMESMOCNPJ, solicitacao.getTipoDeInscricao());

        if (paramSituacaoCad == null) {
            throw new ParametroNaoEncontradoException(String.format("Parametro %s não encontrado para o tipo de inscrição %s - %s",
                    ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADMESMOCNPJ.name(), solicitacao.getTipoDeInscricao().getIdTipoInscricaoAlvara().toString(),
                    solicitacao.getTipoDeInscricao().getDescricao()));
        }
        if (paramTipoPessoa == null) {
            throw new ParametroNaoEncontradoException(String.format("Parametro %s não encontrado para o tipo de inscrição %s - %s",
                    ParametroAlvaraNaturezaEnum.VALIDATIPOPESSOAMESMOCNPJ.name(), solicitacao.getTipoDeInscricao().getIdTipoInscricaoAlvara().toString(),
                    solicitacao.getTipoDeInscricao().getDescricao()));
        }

        // Each value is a comma-separated list split into arrays of situations and person types
        // for the query, so "1,2" becomes two elements. If either value is empty, the result is
        // false without querying.
        if (!EloStringUtils.isEmpty(paramSituacaoCad.getValor()) && !EloStringUtils.isEmpty(paramTipoPessoa.getValor())) {
            List<CadastroMobiliarioEntity> cadastros =
                    repositoryCadastroMobiliario.carregarCadastrosPorSituacaoTipoPessoa(solicitacao.getCpfCnpj(), paramSituacaoCad.getValor().split(","),
                            paramTipoPessoa.getValor().split(","));
            // More than one matching registration is needed. A single one, presumably the
            // request's own, or none gives false.
            if (cadastros.size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the habite-se message to each fiscal inspection address, and does nothing on the
     * homologation base or when no message was built. A BaseException is logged and swallowed so
     * the verification still completes. Because the catch wraps the whole loop, a failure stops
     * the remaining addresses.
     */
    private void enviaEmailHabitese(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (!isBaseHomologacao() && solicitacao.getMsgEmailHabitese() != null) {
            try {
                ParametroAlvaraEntity emailFiscalizacao = this.repositoryParametroAlvara
                        .getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.EMAILFISCALIZACAO);
                String[] emailsArr = null;
                // The parameter holds addresses separated by semicolons, and each is trimmed
                // before sending. An empty value leaves the list empty, so no mail is sent.
                if (!EloStringUtils.isEmpty(emailFiscalizacao.getValor())) {
                    emailsArr = emailFiscalizacao.getValor().split(";");
                }
                List<String> listaEmails = new ArrayList<String>();
                if (emailsArr != null) {
                    listaEmails = new ArrayList<String>(Arrays.asList(emailsArr));
                }
                for (String emailFiscal : listaEmails) {
                    this.eloMailUtils.sendMail(this.repositoryParametroGeral.getParametro(PortalUtils.getModuloAlvaraonline(), "REMETENTEEMAIL"),
                            EloStringUtils.safeTrim(emailFiscal), null, null, "Habite-se - Alvará On-line", solicitacao.getMsgEmailHabitese(),
                            new ArrayList<>());
                }
            } catch (BaseException e) {
                this.logger.info("FALHA NO ENVIO DE EMAIL >>>");
                this.logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Appends the fixed user text and stores an HTML email body on the request for
     * enviaEmailHabitese. The body gives the protocol as number/exercise and the property code.
     * When there is no property, the code is left out and two spaces remain between the words.
     */
    private void montarTextoRestricaoHabitese(SolicitacaoAlvaraEntity solicitacao) {
        this.textoRestricaoBuilder.append(" O imóvel não possui Certidão de conclusão de edificação.");

        StringBuilder msgEmail = new StringBuilder();
        msgEmail.append("Protocolo de Solicitação de Alvará: ").append(solicitacao.getNumeroSolicitacao()).append("/")
                .append(solicitacao.getExercicio()).append("<br />");
        msgEmail.append("O cadastro imobiliário ");
        if (Objects.nonNull(solicitacao.getCadastroImobiliario())) {
            msgEmail.append(solicitacao.getCadastroImobiliario().getId().getCodigo());
        }
        msgEmail.append(" não possui Certidão de conclusão de edificação.");

        solicitacao.setMsgEmailHabitese(msgEmail.toString());

        CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara =
                this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaohabitese());
        // The entry is added only when the catalogue has the configured habite-se code, and the
        // same applies in the other montarTexto helpers.
        if (cadastroRestricaoAlvara != null) {
            this.listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
        }
    }

    private void montarTextoRestricaoDebitos(SolicitacaoAlvaraEntity solicitacao, Boolean debitoMobiliario, Boolean debitoImobProprietarioMob,
                                             CadastroImobiliarioEntity cadastroImobiliario, Boolean possuiAcessibilidade, Boolean debitoImobiliario) {
        // msg collects one line per debt kind for the email body. bloqueiaSolicitacao becomes true
        // when the request treats any added catalogue entry as blocking.
        StringBuilder msg = new StringBuilder();
        boolean bloqueiaSolicitacao = false;
        // A true debitoMobiliario only comes from a non-null business registration, and the
        // property debt flags are only true when a property exists. That is why the registration
        // ids are read below without null checks.
        if (debitoMobiliario) {
            msg.append("O cadastro Mobiliario :").append(solicitacao.getCadastroMobiliario().getId().getCodigo()).append(" possui débito ")
                    .append("\n");
            CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara =
                    this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaodebitomobiliario());
            if (cadastroRestricaoAlvara != null) {
                if (solicitacao.bloqueiaRestricao(cadastroRestricaoAlvara)) {
                    bloqueiaSolicitacao = true;
                }
                this.listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
                cadastroRestricaoAlvara = null;
            }
        }
        if (debitoImobiliario) {
            msg.append("O cadastro Imobiliário :").append(cadastroImobiliario.getId().getCodigo()).append(" possui débito. ").append("\n");
            CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara =
                    this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaodebitoimobiliario());
            if (cadastroRestricaoAlvara != null) {
                if (solicitacao.bloqueiaRestricao(cadastroRestricaoAlvara)) {
                    bloqueiaSolicitacao = true;
                }
                this.listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
                cadastroRestricaoAlvara = null;
            }
        }
        if (debitoImobProprietarioMob) {
            msg.append("O cadastro Imobiliário :").append(cadastroImobiliario.getId().getCodigo())
                    .append(" possui débito sendo o Mobiliário o dono do imóvel.").append("\n");
            CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara =
                    this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaodebitoimobSendoMobilDono());
            if (cadastroRestricaoAlvara != null) {
                if (solicitacao.bloqueiaRestricao(cadastroRestricaoAlvara)) {
                    bloqueiaSolicitacao = true;
                }
                this.listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
                cadastroRestricaoAlvara = null;
            }
        }
        // Only stored on the request, and no mail is sent here.
        solicitacao.setMsgEmailDebito(msg.toString());
        // When habite-se or accessibility restrictions also exist, a short text is used. Otherwise
        // the text tells the user whether they can still conclude, depending on whether any debt
        // entry blocks.
        if (this.restricaoHabitese || this.restricaoImobiliarioSemSituacao || !possuiAcessibilidade) {
            this.textoRestricaoBuilder.append(" Possui débitos no cadastro.");
            this.textoRestricaoBuilder.append("<br/>");
        } else {
            if (!bloqueiaSolicitacao) {
                this.textoRestricaoBuilder.append(" É possível concluir a solicitação, porém foram encontrados débitos no cadastro.<br/>");
            } else {
                this.textoRestricaoBuilder.append(" Foram encontrados débitos no cadastro.<br/>");
            }
        }
    }

    private void montarTextoAcessibilidade(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Marks accessibility no on the request before adding text, so the request state matches
        // the restriction entry appended below.
        solicitacao.setPossuiAcessibilidade(SimNaoEnum.NAO.getShortText());
        this.textoRestricaoBuilder.append("O imóvel possui restrição de acessibilidade. <br/>");

        CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara =
                this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoacessibilidade());
        if (cadastroRestricaoAlvara != null) {
            this.listaCadastroRestricaoAlvara.add(cadastroRestricaoAlvara);
        }
    }

    @Override
    public boolean possuiDebitoImobProprietarioMob(CadastroMobiliarioEntity cadastroMobiliario, CadastroImobiliarioEntity cadastroImobiliario,
                                                   SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Only counts when a parameter says yes and the business registration is the owner of the
        // property. It then delegates to possuiDebitoImobiliario, which needs its own
        // VALIDADEBITOIMOB parameter to be yes, so both parameters must be yes to return true.
        // When the business is not the owner, the loop moves on to further parameters.
        List<ParametroAlvaraNaturezaEntity> parametrosNatureza =
                this.repositoryParametroAlvaraNatureza.getParametrosAlvaraNatureza(solicitacao, ParametroAlvaraNaturezaEnum.VALIDADEBITOIMOBPROPMOB);
        for (ParametroAlvaraNaturezaEntity parametro : parametrosNatureza) {
            if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametro.getValor())) {
                Boolean isProprietario = this.repositoryCadastroGeral
                        .verificaProprietarioImobiliario(cadastroMobiliario.getId().getCodigo(), cadastroImobiliario.getId().getCodigo());
                if (isProprietario) {
                    return this.possuiDebitoImobiliario(cadastroImobiliario, solicitacao);
                }
            }
        }
        return false;
    }

    @Override
    public boolean possuiDebitoImobiliario(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {
        try {
            // A null property gives false before any parameter is read. Any exception, runtime
            // ones included, is wrapped in SolicitacaoAlvaraException.
            if (Objects.isNull(cadastroImobiliario)) {
                return Boolean.FALSE;
            }
            List<ParametroAlvaraNaturezaEntity> parametrosNatureza =
                    this.repositoryParametroAlvaraNatureza.getParametrosAlvaraNatureza(solicitacao, ParametroAlvaraNaturezaEnum.VALIDADEBITOIMOB);
            for (ParametroAlvaraNaturezaEntity parametro : parametrosNatureza) {
                // The first parameter holding the yes value decides the result, which is the
                // repository's debt check for the registration type and code. A debt also adds a
                // note to descricaoRestricoes.
                if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametro.getValor())) {
                    Boolean retorno = this.repositoryDebitoParcela
                            .verificaDebitos(cadastroImobiliario.getId().getTipo(), cadastroImobiliario.getId().getCodigo());
                    if (retorno) {
                        this.addRestricao("Possui débitos imobiliários; \n");
                    }
                    return retorno;
                }
            }
            return false;
        } catch (Exception e) {
            throw new SolicitacaoAlvaraException("Falha na verificação de débitos Imobiliários", e);
        }
    }

    @Override
    public boolean possuiDebitoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Same pattern as the property debt check, but exceptions are not wrapped and the
        // registration must be non-null because its id is read directly.
        List<ParametroAlvaraNaturezaEntity> parametrosNatureza =
                this.repositoryParametroAlvaraNatureza.getParametrosAlvaraNatureza(solicitacao, ParametroAlvaraNaturezaEnum.VALIDADEBITOMOB);
        for (ParametroAlvaraNaturezaEntity parametro : parametrosNatureza) {
            if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametro.getValor())) {
                Boolean retorno = this.repositoryDebitoParcela
                        .verificaDebitos(cadastroMobiliario.getId().getTipo(), cadastroMobiliario.getId().getCodigo());
                if (retorno) {
                    this.addRestricao("Possui débitos mobiliários; \n");
                }
                return retorno;
            }
        }
        return false;
    }

    @Override
    public boolean verificaAcessibilidade(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // When the segment bulletin reports accessibility, all regular segments pass at once. An
        // empty segment list also passes, since allMatch is true on empty. Mixed segments with at
        // least one regular one go to analisaAcessibilidade with the flag true, and any other mix
        // passes. When the bulletin does not report accessibility, analysis runs with the flag
        // false.
        Boolean possuiAcessibilidade = this.repositoryBoletimImobiliarioSegmento
                .verificaPossuiAcessibilidade(cadastroImobiliario.getId().getTipo(), cadastroImobiliario.getId().getCodigo());

        if (possuiAcessibilidade) {
            List<CadastroImobiliarioSegmentoEntity> segmentos = this.getSegmentos(solicitacao.getCadastroImobiliario().getCadastroGeral());

            if (possuiSomenteSituacoesRegularesDeAcessibilidade(segmentos)) {
                return true;
            }
            if (possuiSituacaoNormalAmpliadaIncorporadaRegularSemLancar(segmentos)) {
                return analisaAcessibilidade(solicitacao, possuiAcessibilidade);
            }
            if (possuiSituacaoProjetoAprovadoOuConstrucaoDemolida(segmentos) &&
                    possuiSituacaoNormalAmpliadaIncorporadaRegularSemLancar(segmentos)) {
                return analisaAcessibilidade(solicitacao, possuiAcessibilidade);
            }

            return true;
        }
        return analisaAcessibilidade(solicitacao, possuiAcessibilidade);
    }

    private Boolean analisaAcessibilidade(SolicitacaoAlvaraEntity solicitacao, boolean acessibilidadeEBoletimSim) throws InvalidDateString, CadastroImobiliarioException, SolicitacaoAlvaraException {
        // Notes are recorded before the outcome is known, so they appear even when the analysis
        // passes.
        addRestricao("Não possui acessibilidade; ");
        addRestricao(System.lineSeparator());
        boolean permiteAlvaraSemAcessibilidade = true;
        boolean verificarArea = false;

        // Reads the habite-se validation date parameter. A malformed value makes fromDateString
        // throw InvalidDateString, which propagates.
        ParametroAlvaraEntity paramDataHabitese = this.repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.DATA_VALIDACAO_HABITESE);
        Date dataValidacaoHabitese = EloDateUtils.fromDateString(paramDataHabitese.getValor());

        // Only juridical-normal, MEI-normal and CBO requests change the defaults. Any other type
        // keeps permitting a permit without accessibility and skips the area check. CBO never
        // checks area.
        if (solicitacao.isSolicitacaoJuridicaNormal()) {
            permiteAlvaraSemAcessibilidade = this.isPermiteAlvaraSemAcessibilidadeJuridicaNormal(solicitacao);
            verificarArea = this.isVerificaAreaJuridicaNormal(solicitacao);
        } else if (solicitacao.isSolicitacaoMEINormal()) {
            permiteAlvaraSemAcessibilidade = this.isPermiteAlvaraSemAcessibilidadeMEI(solicitacao);
            verificarArea = this.isVerificaAreaMEI(solicitacao);
        } else if (solicitacao.isSolicitacaoCBO()) {
            permiteAlvaraSemAcessibilidade = this.isPermiteAlvaraSemAcessibilidadeCBO(solicitacao);
            verificarArea = false;
        }
        Date dataAlvaraAtualizacaoBoletim = null;
        // The bulletin row's description holds the date as text. Without a row, or without a date,
        // the analysis fails.
        BoletimImobiliarioSegmentoEntity boletim = this.getBoletimSegmentoDataAlvara(solicitacao);
        if (boletim != null) {
            dataAlvaraAtualizacaoBoletim = EloDateUtils.fromDateString(boletim.getDescricao());
        }

        if (dataAlvaraAtualizacaoBoletim != null) {
            // Not permitted: only the area rule can still pass. Permitted: the result passes when
            // the bulletin reported accessibility or its date is on or before the validation date.
            // Example: permitted with the flag false and a bulletin date one day after the
            // validation date gives false.
            if (!permiteAlvaraSemAcessibilidade) {
                if (verificarArea) {
                    if (!this.verificaDataHabiteseArea(dataAlvaraAtualizacaoBoletim, dataValidacaoHabitese, solicitacao.getAreaConstruida())) {
                        return false;
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return acessibilidadeEBoletimSim ||
                        (dataAlvaraAtualizacaoBoletim.compareTo(dataValidacaoHabitese) <= 0);
            }
        } else {
            return false;
        }
    }

    private BoletimImobiliarioSegmentoEntity getBoletimSegmentoDataAlvara(SolicitacaoAlvaraEntity solicitacao)
            throws CadastroImobiliarioException, SolicitacaoAlvaraException {
        // Looks for the bulletin field of the permit-date model first, and falls back to the
        // update-date model when the property has no row for it. A ParseException becomes a
        // CadastroImobiliarioException carrying the user message below.
        ModeloIdentificacaoEntity modeloIdentificacao = this.repositoryModeloIdentificacao.getDataAlvara();
        try {
            BoletimImobiliarioSegmentoEntity boletim = this.repositoryBoletimImobiliarioSegmento.findByCadGeralAndModeloCampo(solicitacao.getCadastroImobiliario(),
                    modeloIdentificacao.getModeloResposta().getId().getModeloCampo());
            if (Objects.isNull(boletim)) {
                modeloIdentificacao = this.repositoryModeloIdentificacao.getDataAtualizacao();
                boletim = this.repositoryBoletimImobiliarioSegmento.findByCadGeralAndModeloCampo(solicitacao.getCadastroImobiliario(),
                        modeloIdentificacao.getModeloResposta().getId().getModeloCampo());
            }
            return boletim;
        } catch (ParseException e) {
            throw new CadastroImobiliarioException(getMensagemRestricaoHabitese());
        }
    }

    private String getMensagemRestricaoHabitese() throws SolicitacaoAlvaraException {
        // The user message includes the sector email from the helper's getEmailSetorLaudoAlvara,
        // which may itself throw SolicitacaoAlvaraException.
        return String
                .format("No cadastro imobiliário não consta a data de emissão do habite-se, parâmetro utilizado para análise da acessibilidade, por gentileza enviar e-mail para %s informando o número do cadastro para que possamos verificar a situação e resolvê-la. <br/>",
                        this.getEmailSetorLaudoAlvara());
    }

    private boolean isPermiteAlvaraSemAcessibilidadeCBO(SolicitacaoAlvaraEntity solicitacao) {
        // Initial and activity-change requests judge the requested activities, and other natures
        // judge the CBOs already on the business registration. Any CBO whose flag equals the no
        // text denies the permit. Null CBOs and other flag values are ignored, and an empty list
        // allows it.
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
                RhCboEntity cbo = solicitacaoAtividade.getSequenciaCbo();
                if (cbo != null && SimNaoEnum.NAO.getShortText().equalsIgnoreCase(cbo.getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        } else {
            for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
                RhCboEntity cbo = mobCbo.getRhCbo();
                if (cbo != null && SimNaoEnum.NAO.getShortText().equalsIgnoreCase(cbo.getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isPermiteAlvaraSemAcessibilidadeJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) {
        // Same rule using CNAEs. On the registration path, a missing business registration denies
        // the permit instead of allowing it.
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
                CnaeEntity cnae = solicitacaoAtividade.getCnae();
                if (cnae != null && SimNaoEnum.NAO.getShortText().equalsIgnoreCase(cnae.getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        } else {
            if (Objects.isNull(solicitacao.getCadastroMobiliario())) {
                return false;
            }
            for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
                CnaeEntity cnae = mobCnae.getId().getCnae();
                if (cnae != null && SimNaoEnum.NAO.getShortText().equalsIgnoreCase(cnae.getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isPermiteAlvaraSemAcessibilidadeMEI(SolicitacaoAlvaraEntity solicitacao) {
        // Same rule for MEI activities, read from the repository on the registration path. Each
        // activity's atividadeMei is dereferenced without a null check, so it must be present.
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
                if (SimNaoEnum.NAO.getShortText().equalsIgnoreCase(solicitacaoAtividade.getAtividadeMei().getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        } else {
            List<CadastroMobiliarioAtividadeMeiEntity> mobMeis = this.repositoryCadastroMobiliarioAtividadeMei.pesquisaPorCadastroMobiliario(
                    solicitacao.getCadastroMobiliario());
            for (CadastroMobiliarioAtividadeMeiEntity mobMei : mobMeis) {
                if (SimNaoEnum.NAO.getShortText().equalsIgnoreCase(mobMei.getAtividadeMei().getPermiteAlvaraSemAcessibilidade())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isVerificaAreaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) {
        // Returns true as soon as one CNAE's verificarArea flag equals the yes text. No
        // activities, no registration or no such flag gives false.
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
                if (solicitacaoAtividade.getCnae() != null &&
                        SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoAtividade.getCnae().getVerificarArea())) {
                    return true;
                }
            }
        } else {
            if (Objects.isNull(solicitacao.getCadastroMobiliario())) {
                return false;
            }
            for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
                if (mobCnae.getId().getCnae() != null && SimNaoEnum.SIM.getShortText().equalsIgnoreCase(mobCnae.getId().getCnae().getVerificarArea())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isVerificaAreaMEI(SolicitacaoAlvaraEntity solicitacao) {
        // MEI counterpart of the area flag. The registration path queries the repository for the
        // business registration's MEI activities.
        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
                if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoAtividade.getAtividadeMei().getVerificarArea())) {
                    return true;
                }
            }
        } else {
            List<CadastroMobiliarioAtividadeMeiEntity> mobMeis = this.repositoryCadastroMobiliarioAtividadeMei.pesquisaPorCadastroMobiliario(
                    solicitacao.getCadastroMobiliario());
            for (CadastroMobiliarioAtividadeMeiEntity mobMei : mobMeis) {
                if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(mobMei.getAtividadeMei().getVerificarArea())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean verificaDataHabiteseArea(Date dataHabitese, Date dataValidacaoHabitese, BigDecimal area) {
        // Passes only when the area is at most 100 and the habite-se date is not after the
        // validation date. For example, area 100 with equal dates is true, and area 101 is false
        // whatever the dates. The area must be non-null.
        if (area.compareTo(VALIDA_AREA_100M) <= 0) {
            if (dataHabitese.compareTo(dataValidacaoHabitese) > 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean verificaSituacaoHabitese(CadastroImobiliarioEntity cadastroImobiliario, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // A missing property sets both flags, adds the note and reports a restriction without
        // reading parameters.
        if (Objects.isNull(cadastroImobiliario)) {
            this.restricaoHabitese = Boolean.TRUE;
            this.restricaoImobiliarioSemSituacao = Boolean.TRUE;
            addRestricao("Imóvel não encontrado, Não possui Certificado de conclusão de edificação; ");
            return Boolean.TRUE;
        }
        List<ParametroAlvaraNaturezaEntity> parametrosNatureza =
                this.repositoryParametroAlvaraNatureza.getParametrosAlvaraNatureza(solicitacao, ParametroAlvaraNaturezaEnum.VALIDAHABITESE);
        // There is no break, so every yes parameter recomputes the same values and appends the
        // note again. With no yes parameter, the fields keep whatever values they had before the
        // call.
        for (ParametroAlvaraNaturezaEntity parametro : parametrosNatureza) {
            if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(parametro.getValor())) {
                this.restricaoHabitese = !isPossuiHabitese(cadastroImobiliario.getCadastroGeral());
                this.restricaoImobiliarioSemSituacao = this.repositoryBoletimImobiliarioSegmento
                        .verificaPossuiSituacao(cadastroImobiliario.getId().getTipo(), cadastroImobiliario.getId().getCodigo());
                if (this.restricaoHabitese || this.restricaoImobiliarioSemSituacao) {
                    addRestricao("Não possui Certificado de conclusão de edificação; ");
                }
            }
        }
        return this.restricaoHabitese || this.restricaoImobiliarioSemSituacao;
    }

    private boolean isPossuiHabitese(CadastroGeralAiseEntity cadastroGeral) {
        List<CadastroImobiliarioSegmentoEntity> segmentos = this.getSegmentos(cadastroGeral);
        // An empty or null segment list counts as having no certificate.
        if (EloListUtils.safeIsEmpty(segmentos)) {
            return false;
        }

        // The certificate is missing when any segment lacks habite-se or approval, any segment is
        // geo-irregular, or every segment has one of the not-completed situations.
        if (possuiSituacaoSemHabiteseOuSemAprovacao(segmentos) ||
                possuiSituacaoIrregularGeo(segmentos) || possuiSomenteSituacoesSemCertidaoConclusaoEdificacao(segmentos)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Segments of the property's general registration, shared by the accessibility and habite-se
     * rules.
     */
    private List<CadastroImobiliarioSegmentoEntity> getSegmentos(CadastroGeralAiseEntity cadastroGeral) {
        return this.repositoryImobiliarioSegmento.getImobiliarioSegmentoPorCadastroImobiliairo(cadastroGeral);
    }

    /**
     * True when at least one segment is normal, enlarged, incorporated or
     * regular-not-yet-assessed.
     */
    private boolean possuiSituacaoNormalAmpliadaIncorporadaRegularSemLancar(List<CadastroImobiliarioSegmentoEntity> segmentos) {
        for (CadastroImobiliarioSegmentoEntity segmentoNormal : segmentos) {
            if (verificarSituacoesRegularesDeAcessibilidade(segmentoNormal)) {
                return true;
            }
        }
        return false;
    }

    private boolean possuiSomenteSituacoesRegularesDeAcessibilidade(List<CadastroImobiliarioSegmentoEntity> segmentos) {
        // allMatch is true for an empty list, so a property without segments counts as all
        // regular.
        return segmentos
                .stream()
                .allMatch(
                        SrvRestricoesCadastroAlvaraImpl::verificarSituacoesRegularesDeAcessibilidade);
    }

    private boolean possuiSomenteSituacoesSemCertidaoConclusaoEdificacao(List<CadastroImobiliarioSegmentoEntity> segmentos) {
        // allMatch is true for an empty list, but isPossuiHabitese handles the empty case before
        // calling this.
        return segmentos
                .stream()
                .allMatch(
                        SrvRestricoesCadastroAlvaraImpl::possuiSomenteSegmentosSemCertidaoConclusaoEdificacao);
    }

    private static boolean possuiSomenteSegmentosSemCertidaoConclusaoEdificacao(CadastroImobiliarioSegmentoEntity segmento) {
        // A segment without a situation never matches. Otherwise it matches any of six situations:
        // approved project, demolished construction, approved enlargement project, cancelled
        // project, demolished without notice, or not executed.
        return Objects.nonNull(segmento.getIdSituacaoSegmento())
                &&
                (SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO.getCodigo().equals(
                        segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())
                        ||
                        SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA.getCodigo().equals(
                                segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())
                        ||
                        SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO_AMPLIACAO.getCodigo().equals(
                                segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())
                        ||
                        SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_CANCELADO.getCodigo().equals(
                                segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())
                        ||
                        SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA_SEM_COMUNICADO_DE_DEMOLICAO
                                .getCodigo().equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())
                        ||
                        SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_NAO_EXECUTADO.getCodigo().equals(
                                segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()));
    }

    private static boolean verificarSituacoesRegularesDeAcessibilidade(CadastroImobiliarioSegmentoEntity segmento) {
        // The four situations treated as regular for accessibility. A segment with no situation is
        // not regular.
        return Objects.nonNull(segmento.getIdSituacaoSegmento()) && (
                segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                        .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_NORMAL.getCodigo()) ||
                        segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                                .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_AMPLIADA.getCodigo())
                        ||
                        segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                                .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_INCORPORADA.getCodigo())
                        ||
                        segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                                .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_REGULAR_SEM_LANCAR.getCodigo()));
    }

    private boolean possuiSituacaoProjetoAprovadoOuConstrucaoDemolida(List<CadastroImobiliarioSegmentoEntity> segmentos) {
        for (CadastroImobiliarioSegmentoEntity segmento : segmentos) {
            // True when any segment has an approved project, demolished construction or approved
            // enlargement project situation.
            if (Objects.nonNull(segmento.getIdSituacaoSegmento()) &&
                    (segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                    .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO.getCodigo()) ||
                    segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                            .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA.getCodigo()) ||
                    segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()
                            .equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO_AMPLIACAO.getCodigo()))) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private boolean possuiSituacaoIrregularGeo(List<CadastroImobiliarioSegmentoEntity> segmentos) {
            // True when any segment has one of the three geo-irregular situation codes.
            return segmentos
                    .stream()
                    .anyMatch(segmento -> Objects.nonNull(segmento.getIdSituacaoSegmento()) &&
                            (SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_IRREGULAR_GEO.getCodigo()
                                            .equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()) ||
                                    SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_IRREGULAR_GEO_3.getCodigo()
                                            .equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()) ||
                                    SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_IRREGULAR_GEO_4.getCodigo()
                                            .equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento())));
    }

    private boolean possuiSituacaoSemHabiteseOuSemAprovacao(List<CadastroImobiliarioSegmentoEntity> segmentos) {
        for (CadastroImobiliarioSegmentoEntity segmento : segmentos) {
            // True when any segment is without habite-se or without approval.
            if (Objects.nonNull(segmento.getIdSituacaoSegmento()) &&
                    (SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_SEM_HABITESE.getCodigo()
                            .equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()) ||
                            SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_SEM_APROVACAO.getCodigo()
                                    .equals(segmento.getIdSituacaoSegmento().getIdSituacaoSegmento()))) {
                return true;
            }
        }
        return false;
    }

    private void addRestricao(String restricao) {
        // Created lazily, so descricaoRestricoes stays null until the first note of a
        // verification.
        if (this.descricaoRestricoes == null) {
            this.descricaoRestricoes = new StringBuilder();
        }
        this.descricaoRestricoes.append(restricao);
    }

    private void salvarRestricoes(SolicitacaoAlvaraEntity solicitacao, List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvaraAtual)
            throws BaseException {
        // With rows already stored, only catalogue entries not yet linked, judged by contains and
        // equals, are inserted. With none, every current entry is inserted. Each new row starts
        // with autorizado set to no and the current time, gets an id from the repository sequence
        // when it has none, and is flushed immediately. Duplicates inside the current list are not
        // collapsed. Any failure is logged and wrapped.
        List<RestricaoAlvaraEntity> listaRestricaoAlvaraExistente = this.repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
        try {
            if (listaRestricaoAlvaraExistente != null && !listaRestricaoAlvaraExistente.isEmpty()) {
                List<CadastroRestricaoAlvaraEntity> listaCadRestricaoExistente = new ArrayList<>();
                for (RestricaoAlvaraEntity restricaoExistente : listaRestricaoAlvaraExistente) {
                    listaCadRestricaoExistente.add(restricaoExistente.getCadastroRestricaoAlvara());
                }

                List<CadastroRestricaoAlvaraEntity> listaCadInsert = new ArrayList<>();
                for (CadastroRestricaoAlvaraEntity cadastroRestricao : listaRestricaoAlvaraAtual) {
                    if (!listaCadRestricaoExistente.contains(cadastroRestricao)) {
                        listaCadInsert.add(cadastroRestricao);
                    }
                }
                for (CadastroRestricaoAlvaraEntity cadastroRestricao : listaCadInsert) {
                    RestricaoAlvaraEntity restricaoAlvara = new RestricaoAlvaraEntity();
                    restricaoAlvara.setCadastroImobiliario(solicitacao.getCadastroImobiliario());
                    // On this path, the business registration is attached only when it has an id
                    // code.
                    if (solicitacao.getCadastroMobiliario() != null && solicitacao.getCadastroMobiliario().getId() != null && solicitacao.getCadastroMobiliario().getId()
                            .getCodigo() != null) {
                        restricaoAlvara.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
                    }
                    restricaoAlvara.setAutorizado(SimNaoEnum.NAO.getShortText());
                    restricaoAlvara.setDescricao(cadastroRestricao.getDescricao());
                    restricaoAlvara.setData(Calendar.getInstance().getTime());
                    restricaoAlvara.setSolicitacaoAlvara(solicitacao);
                    restricaoAlvara.setExercicio(getEntidadeTributacao());
                    restricaoAlvara.setRestricaoAlvara(solicitacao.getNumeroSolicitacao());
                    restricaoAlvara.setCadastroRestricaoAlvara(cadastroRestricao);
                    if (restricaoAlvara.getIdRestricaoAlvara() == null) {
                        restricaoAlvara.setIdRestricaoAlvara(this.repositoryRestricaoAlvara.getSequence());
                    }

                    // The duplicate CPF/CNPJ row records the CNPJ/CPF of the business
                    // registration's person. The path below records the request's own CPF/CNPJ
                    // instead. verificarCNPJRestricaoPessoaDuplic later compares against this
                    // value.
                    if (restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
                        restricaoAlvara
                                .setCampoVerificacao(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
                    }

                    this.repositoryRestricaoAlvara.saveOrUpdate(restricaoAlvara);
                    this.repositoryRestricaoAlvara.flush();
                }
            } else {
                for (CadastroRestricaoAlvaraEntity cadastro : listaRestricaoAlvaraAtual) {
                    RestricaoAlvaraEntity restricaoAlvara = new RestricaoAlvaraEntity();
                    restricaoAlvara.setCadastroImobiliario(solicitacao.getCadastroImobiliario());
                    restricaoAlvara.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
                    restricaoAlvara.setAutorizado(SimNaoEnum.NAO.getShortText());
                    restricaoAlvara.setDescricao(cadastro.getDescricao());
                    restricaoAlvara.setData(Calendar.getInstance().getTime());
                    restricaoAlvara.setSolicitacaoAlvara(solicitacao);
                    restricaoAlvara.setExercicio(this.getEntidadeTributacao());
                    restricaoAlvara.setRestricaoAlvara(solicitacao.getNumeroSolicitacao());
                    restricaoAlvara.setCadastroRestricaoAlvara(cadastro);
                    // Only rows from this path start with an empty observation list.
                    restricaoAlvara.setObservacoes(new ArrayList<>());

                    if (restricaoAlvara.getIdRestricaoAlvara() == null) {
                        restricaoAlvara.setIdRestricaoAlvara(this.repositoryRestricaoAlvara.getSequence());
                    }
                    if (restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
                        restricaoAlvara.setCampoVerificacao(solicitacao.getCpfCnpj());
                    }

                    this.repositoryRestricaoAlvara.saveOrUpdate(restricaoAlvara);
                    this.repositoryRestricaoAlvara.flush();
                }
            }
        } catch (Exception e) {
            this.logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha ao gravar restrição de alvara: ", e);
        }
    }

    private boolean isBaseHomologacao() throws BaseException {
        // Only the no text, compared without regard to case, counts as production. Any other value
        // of BASEHOMOLOGACAO counts as homologation, which suppresses email.
        if (this.repositoryParametroGeral.getParametro(PortalUtils.getModuloConfiguracao(), "BASEHOMOLOGACAO")
                .equalsIgnoreCase(SimNaoEnum.NAO.getShortText())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isRestricaoCadastroExistente(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricaoCadastroExistente)
            throws CadastroMobiliarioException {
        try {
            // Dispatches by request type: juridical-normal, then any MEI, then CBO. Other types
            // have no restriction. A BaseException from the checks is logged and rethrown as
            // CadastroMobiliarioException with a fixed prefix.
            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                return this.possuiRestricaoCadastroPessoaJuridicaNormal(solicitacao, geraRestricaoCadastroExistente);
            } else if (solicitacao.isSolicitacaoMEI()) {
                return this.possuiRestricaoCadastroMEI(solicitacao, geraRestricaoCadastroExistente);
            } else if (solicitacao.isSolicitacaoCBO()) {
                return this.possuiRestricaoCadastroCBO(solicitacao, geraRestricaoCadastroExistente);
            } else {
                return false;
            }
        } catch (BaseException e) {
            this.logger.error(e.getMessage(), e);
            throw new CadastroMobiliarioException(
                    String.format("%s%s", "Ocorreu uma falha na verificação do cadastro mobiliário. ", e.getMessage()));
        }
    }

    private boolean possuiRestricaoCadastroCBO(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricaoCadastroExistente) {
        // For CBO, any person already registered with the request's CPF is enough to report a
        // restriction.
        String cpf = solicitacao.getCpfCnpj();
        List<PessoaEntity> pessoas = this.repositoryPessoa.carregaPessoasPorCpfCnpj(cpf);
        return !pessoas.isEmpty();
    }

    private boolean possuiRestricaoCadastroMEI(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricaoCadastroExistente) {
        return false;
    }

    private boolean possuiRestricaoCadastroPessoaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricaoCadastroExistente)
            throws CadastroMobiliarioException, BaseException {
        // When a duplicate CNPJ is found, the caller's flag decides between creating a restriction
        // and refusing outright with the registration sector's email.
        if (this.existeRestricaoCnpjPessoaJuridicaNormal(solicitacao)) {
            if (geraRestricaoCadastroExistente) {
                return this.gerarRestricaoCadastroExistente(solicitacao);
            } else {
                throw new CadastroMobiliarioException(EloStringUtils.build(
                        " Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um novo cadastro. Favor entrar em contato através do e-mail: ",
                        this.getEmailSetorCadastroAlvara()));
            }
        }
        return false;
    }

    private boolean gerarRestricaoCadastroExistente(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // No release yet: the request is flagged, its business registration is cleared, the
        // duplicate restriction is stored and true is returned. Once released, the authorised
        // person is loaded first, because the CNPJ comparison reads it from the business
        // registration. A mismatch throws, and a match returns false so the request proceeds.
        if (!this.verificarLiberacaoRestricaoByCadastroRestricao(solicitacao)) {
            solicitacao.setGeraRestricaoCadJaExistente(SimNaoEnum.SIM.getShortText());
            solicitacao.setCadastroMobiliario(null);
            this.salvarRestricaoCadastro(solicitacao);
            return true;
        }

        this.carregaDadosPessoaJaExistente(solicitacao);
        if (!this.verificarCNPJRestricaoPessoaDuplic(solicitacao)) {
            throw new CadastroMobiliarioException(
                    " Não é possível prosseguir com a solicitação o Cnpj não é o mesmo que foi autorizado.");
        }
        return false;
    }

    private Boolean verificarLiberacaoRestricaoByCadastroRestricao(SolicitacaoAlvaraEntity solicitacao) {
        // Asks whether the stored request holds a release for the duplicate CPF/CNPJ restriction
        // code.
        return this.repositoryRestricaoAlvara.verificarLiberacaoSolicitacaoByCadRestricao(solicitacao.getSolicitacaoAlvara(), PortalUtils.getCodRestricaocadPessoaJaExistente());
    }

    private void salvarRestricaoCadastro(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Builds a one-entry current list and lets SrvRestricaoAlvara reconcile it with the rows
        // already stored for the request.
        List<RestricaoAlvaraEntity> listaRestricoesExistentes =
                this.repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
        List<CadastroRestricaoAlvaraEntity> listaCadastroRestricaoAtual = new ArrayList<>();
        listaCadastroRestricaoAtual
                .add(this.repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaocadPessoaJaExistente()));
        this.srvRestricaoAlvara.salvarRestricaoAlvara(listaRestricoesExistentes, listaCadastroRestricaoAtual, solicitacao, getEntidadeTributacao());
    }

    private void carregaDadosPessoaJaExistente(SolicitacaoAlvaraEntity solicitacao) {
        // Copies the person stored on the duplicate restriction into the request's business
        // registration. The registration and its general record must exist when such a row is
        // found.
        RestricaoAlvaraEntity restricaoAlvara = this.repositoryRestricaoAlvara
                .carregaRestricaoBySolicitacaoCadRestricao(solicitacao.getSolicitacaoAlvara(), PortalUtils.getCodRestricaocadPessoaJaExistente());
        if (restricaoAlvara != null) {
            solicitacao.getCadastroMobiliario().getCadastroGeral().setPessoa(restricaoAlvara.getPessoa());
        }
    }

    private Boolean verificarCNPJRestricaoPessoaDuplic(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // True when there are no rows, or every duplicate CPF/CNPJ row's stored value equals the
        // person's CNPJ/CPF. The first mismatch returns false.
        List<RestricaoAlvaraEntity> listaRestricao =
                this.repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());

        if (listaRestricao != null) {
            for (RestricaoAlvaraEntity restricao : listaRestricao) {
                if (restricao.getCadastroRestricaoAlvara() != null && restricao.getCadastroRestricaoAlvara().getUsuarios().size() <= 0) {
                    restricao.getCadastroRestricaoAlvara().getUsuarios().size();
                }
            }
            for (RestricaoAlvaraEntity restricaoAlvara : listaRestricao) {
                if (restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
                    if (!restricaoAlvara.getCampoVerificacao()
                            .equals(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
