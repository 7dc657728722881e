/*
 * Checks a permit request's business activities (CNAE or MEI) against a property through the
 * geoprocessing service in SrvConsultaGeoRest, and writes the results back onto the request or
 * onto a shared ConsultaAtividadeVo. Each check makes two calls. getAtividadeGeo turns an activity
 * code into a Geo activity. getConsultarAtividade then takes a payload built by
 * instanciarConsultaEnvio from that activity, the property's registration code and its frontage
 * street code. consultar and the one-argument instanciarConsultaEnvio read the view object given
 * to setConsultaAtividadeVo, so that setter must be called first. The other entry points take the
 * request as an argument and fill its prohibitions, requirements, fee code, risk level and
 * required reports. Several overridden methods do nothing in this implementation.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.exception.IntegracaoGeoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.Atividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvioNovoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.DecisaoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.EixoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ExigenciaGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.FiltrarAtividadesResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ObservacaoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.PermissaoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ZonaGeo;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Registered under SERVICE_NAME with prototype scope, so each lookup from the Spring container
 * gets a new instance with its own consultaAtividadeVo.
 */
@Service(SrvConsultaAtividadeNovoGeoImpl.SERVICE_NAME)
@Scope("prototype")
public class SrvConsultaAtividadeNovoGeoImpl extends SrvConsultaAtividadeImpl implements SrvConsultaAtividade {

    public static final String SERVICE_NAME = "srvConsultaAtividadeNovoGeoImpl";
    /**
     * Situation code for an activity being included. consultarAtividades keeps Geo results only
     * for activity rows with this code, and verificarAtividade stamps it on the selected activity.
     */
    public static final String INCLUSAO = "I";
    /**
     * HTML line break written between restriction text entries and between the joined prohibition
     * texts.
     */
    public static final String QUEBRA_LINHA = "<br/>";

    /**
     * Read by consultar, by its helpers and by the one-argument instanciarConsultaEnvio. While it
     * is null, any of those fails with a NullPointerException on its first access.
     */
    private ConsultaAtividadeVo consultaAtividadeVo;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;

    @Resource
    private SrvVerificaExigenciaCnae srvVerificaExigenciaCnae;

    @Resource
    private RepositoryTipoLaudo repositoryTipoLaudo;

    /**
     * Client for the geoprocessing service; every Geo call in this class goes through it.
     */
    @Resource
    private SrvConsultaGeoRest srvConsultaGeoRest;

    /**
     * Used by carregarTestada to find the property's principal frontage when the request carries
     * none.
     */
    @Resource
    private RepositoryImobiliarioTestada repositoryImobiliarioTestada;

    @Override
    public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
        this.consultaAtividadeVo = consultaAtividadeVo;
    }

    public void setSrvVerificaExigenciaCnaeImpl(SrvVerificaExigenciaCnaeImpl srvVerificaExigenciaCnaeImpl) {
        this.srvVerificaExigenciaCnae = srvVerificaExigenciaCnaeImpl;
    }

    public void setSrvConsultaGeoRest(SrvConsultaGeoRest srvConsultaGeoRest) {
        this.srvConsultaGeoRest = srvConsultaGeoRest;
    }

    public void setRepositoryTipoLaudo(RepositoryTipoLaudo repositoryTipoLaudo) {
        this.repositoryTipoLaudo = repositoryTipoLaudo;
    }

    public void setRepositoryCadastroRestricaoAlvara(RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara) {
        this.repositoryCadastroRestricaoAlvara = repositoryCadastroRestricaoAlvara;
    }

    public void setRepositorySolicitacaoAlvaraAtividade(RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade) {
        this.repositorySolicitacaoAlvaraAtividade = repositorySolicitacaoAlvaraAtividade;
    }

    /**
     * Left empty: this implementation loads no table of current activities.
     */
    @Override
    public void carregarTabelaAtividadesAtuais() throws BaseException {
        // do nothing
    }

    /**
     * Responsável por verificar se a atividade possui restrições de Reponsável Técnico.
     *
     * @return true/false - possui/ não possui restrição.
     */
    @Override
    public boolean verificarExisteRestricaoResponsavelTec(SolicitacaoAlvaraEntity solicitacao, ArrayList<CadastroRestricaoAlvaraEntity> listaCadastroRestricaoAlvara, StringBuilder textoRestricaoBuilder) {
        // Returns true as soon as any consulted activity requires a health-surveillance technical
        // manager, even when no restriction record is found in the repository. The caller's list
        // and text builder are modified in place.
        boolean cadastroRestricaoAlvara = false;
        // Queries Geo again for every activity stored for the request, and any Geo failure
        // surfaces here as IntegracaoGeoException.
        List<RetornoConsultaAtividade> listaRetornoConsultaAtividade = this.consultarAtividades(solicitacao);

        if (this.possuiRestricaoRespTecVigilanciaSanitaria(listaRetornoConsultaAtividade)) {
            // Loads the restriction record whose code comes from PortalUtils. If none exists,
            // nothing is added to the list or the text, but the method still returns true.
            CadastroRestricaoAlvaraEntity cadastroRestricao = repositoryCadastroRestricaoAlvara.carregaCadastroRestricaoAlvara(PortalUtils.getCodRestricaoresptecVigsanitaria());
            if (cadastroRestricao != null) {
                // Overwrites the description on the loaded entity before it goes into the caller's
                // list.
                cadastroRestricao.setDescricao("Responsável Técnico Vigilância Sanitária ");
                listaCadastroRestricaoAlvara.add(cadastroRestricao);

                // Only blocking restrictions add text, each followed by QUEBRA_LINHA. Non-blocking
                // ones still appear in the list.
                if (cadastroRestricao.isBloqueante()) {
                    textoRestricaoBuilder.append("Responsável Técnico Vigilância Sanitária ");
                    textoRestricaoBuilder.append(SrvConsultaAtividadeNovoGeoImpl.QUEBRA_LINHA);
                }
            }
            cadastroRestricaoAlvara = true;
        }
        return cadastroRestricaoAlvara;
    }

    /**
     * Stops at the first result whose activity has a requirement flagged for the
     * health-surveillance technical manager. Activities whose requirement list is null or empty
     * are passed over.
     */
    private boolean possuiRestricaoRespTecVigilanciaSanitaria(List<RetornoConsultaAtividade> listaRetornoConsultaAtividade) {
        for (RetornoConsultaAtividade retornoConsulta : listaRetornoConsultaAtividade) {
            if (!EloListUtils.safeIsEmpty(retornoConsulta.getAtividade().getExigencias())
                    && retornoConsulta.getAtividade().getExigencias().stream().anyMatch(ExigenciaGeo::isResponsavelTecnicoVigilanciaSanitaria)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds Geo results for the activities stored for the request, querying them one by one. A
     * failure on any activity is logged and rethrown as IntegracaoGeoException, which ends the
     * forEach, so later activities are not queried and no partial list is returned.
     */
    private List<RetornoConsultaAtividade> consultarAtividades(SolicitacaoAlvaraEntity solicitacao) throws IntegracaoGeoException {
        List<SolicitacaoAlvaraAtividadeEntity> listaAtividade = repositorySolicitacaoAlvaraAtividade.carregaAtividadesBySolicitacao(solicitacao.getSolicitacaoAlvara());
        List<RetornoConsultaAtividade> listaRetornoConsultaAtividade = new ArrayList<>();

        // MEI requests hold the code under getAtividadeMei().getCnae(); the other requests hold it
        // under getCnae().
        if (solicitacao.isSolicitacaoMEINormal()) {

            // Considera apenas uma atividade por código de CNAE
            var atividades = listaAtividade.stream().filter(EloListUtils.distinctByKey(p -> p.getAtividadeMei().getCnae().getCodigo())).collect(Collectors.toList());

            atividades.forEach(mei -> {
                try {
                    // Two failure cases are covered. A null Geo response or a null activity list
                    // gives "Erro ao obter atividades". An empty list gives "Erro ao obter
                    // atividade principal". Both are rewrapped by the catch below.
                    Atividade atividade = Optional.ofNullable(srvConsultaGeoRest.getAtividadeGeo(mei.getAtividadeMei().getCnae().getCodigo()))
                            .map(FiltrarAtividadesResposta::getAtividades)
                            .orElseThrow(() -> new SolicitacaoAlvaraException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividades")).stream()
                            .findFirst().orElseThrow(() -> new SolicitacaoAlvaraException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividade principal"));

                    ConsultaAtividadeEnvioNovoGeo envio = instanciarConsultaEnvio(atividade, solicitacao);
                    RetornaAtividadeResponse resposta = srvConsultaGeoRest.getConsultarAtividade(envio);

                    // A Geo call is made for every activity, but its result is kept only when Geo
                    // returned a result and the row's situation is INCLUSAO.
                    if (isSituacaoAtividadeInclusao(mei.getSituacao(), resposta)) {
                        listaRetornoConsultaAtividade.add(resposta.getRetornoConsultaAtividade());
                    }

                } catch (Exception e) {
                    // Any exception, including the SolicitacaoAlvaraException raised above, is
                    // logged and wrapped with its message and cause.
                    logger.error(e.getMessage(), e);
                    throw new IntegracaoGeoException(e.getMessage(), e);
                }
            });

        } else {
            // Same two-call flow as the MEI branch, keyed by the CNAE code of each row, with no
            // de-duplication.
            listaAtividade.forEach(cnae -> {
                try {
                    Atividade atividade = Optional.ofNullable(srvConsultaGeoRest.getAtividadeGeo(cnae.getCnae().getCodigo()))
                            .map(FiltrarAtividadesResposta::getAtividades)
                            .orElseThrow(() -> new SolicitacaoAlvaraException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividades")).stream()
                            .findFirst().orElseThrow(() -> new SolicitacaoAlvaraException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividade principal"));

                    ConsultaAtividadeEnvioNovoGeo envio = instanciarConsultaEnvio(atividade, solicitacao);
                    RetornaAtividadeResponse resposta = srvConsultaGeoRest.getConsultarAtividade(envio);

                    if (isSituacaoAtividadeInclusao(cnae.getSituacao(),resposta)) {
                        listaRetornoConsultaAtividade.add(resposta.getRetornoConsultaAtividade());
                    }

                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    throw new IntegracaoGeoException(e.getMessage(), e);
                }
            });
        }
        return listaRetornoConsultaAtividade;
    }

    /**
     * Returns false for a null response, a null result or a null situation. The constant-first
     * equals keeps a null situation from throwing.
     */
    private boolean isSituacaoAtividadeInclusao(String situacao, RetornaAtividadeResponse resposta) {
        return  Objects.nonNull(resposta) && (Objects.nonNull(resposta.getRetornoConsultaAtividade()) && INCLUSAO.equals(situacao));
    }

    /**
     * Carrega as proibições e exigências da solicitação a partir das atividades consultadas no Geo.
     *
     */
    @Override
    public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
        // Order matters: preencherAtividadesGeo fills the result list that the two later steps
        // read. If the request already has a prohibition, no Geo query is made. The list then
        // stays empty, the prohibition is left as it is, and blank requirements are computed from
        // an empty list.
        try {
            List<RetornoConsultaAtividade> listaRetornoConsultaAtividades = new ArrayList<>();

            // When the caller passes an empty list, it is filled in place from the inherited
            // prepararListaSolicitacaoAtividades, so the caller sees the added activities.
            if (EloListUtils.safeIsEmpty(listaSolicitacaoAtividades)) {
                listaSolicitacaoAtividades.addAll(this.prepararListaSolicitacaoAtividades(solicitacao));
            }

            preencherAtividadesGeo(solicitacao, listaSolicitacaoAtividades, listaRetornoConsultaAtividades);
            preencherProibicoes(solicitacao, listaRetornoConsultaAtividades);
            preencherExigencias(solicitacao, listaRetornoConsultaAtividades);

        } catch (URISyntaxException | IOException e) {
            logger.error(e.getMessage(), e);
            throw new IntegracaoGeoException("Houve um erro ao consultar o serviço de Geo Processamento.", e);
        }
    }

    private void preencherExigencias(SolicitacaoAlvaraEntity solicitacao, List<RetornoConsultaAtividade> listaRetornoConsultaAtividades) {
        // Existing requirements are never overwritten. Only a blank value (null, empty or
        // whitespace) triggers computation from the Geo results.
        if (StringUtils.isBlank(solicitacao.getExigencias())) {
            solicitacao.setExigencias(srvVerificaExigenciaCnae.verificaExigenciasNovoGeo(listaRetornoConsultaAtividades));
        }
    }

    private void preencherAtividadesGeo(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades, List<RetornoConsultaAtividade> listaRetornoConsultaAtividades) throws IOException, URISyntaxException {
        // Any non-null prohibition, even an empty string, skips every Geo call in this step.
        if (Objects.isNull(solicitacao.getProibicao())) {
            for (SolicitacaoAlvaraAtividadeEntity solAlvaraAtividade : listaSolicitacaoAtividades) {
                FiltrarAtividadesResposta atividadeGeo = srvConsultaGeoRest.getAtividadeGeo(solAlvaraAtividade.getCnae().getCodigo());
                // An activity that Geo cannot resolve aborts the whole load before the prohibition
                // and requirement steps run, so no partial result reaches the request.
                if (EloListUtils.safeIsEmpty(atividadeGeo.getAtividades())) {
                    throw new IntegracaoGeoException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividade principal");
                }
                Atividade atividade = atividadeGeo.getAtividades().get(0);
                ConsultaAtividadeEnvioNovoGeo envio = instanciarConsultaEnvio(atividade, solicitacao);
                RetornaAtividadeResponse retornaAtividadeResponse = srvConsultaGeoRest.getConsultarAtividade(envio);
                // Unlike consultarAtividades, every activity is kept whatever its situation, and a
                // missing result is an error rather than being skipped.
                if (Objects.isNull(retornaAtividadeResponse.getRetornoConsultaAtividade())) {
                    throw new IntegracaoGeoException("Não foi possível consultar esta atividade!");
                }
                listaRetornoConsultaAtividades.add(retornaAtividadeResponse.getRetornoConsultaAtividade());
            }
        }
    }

    /**
     * For each result, adds the decision observation and then the prohibition reasons, skipping
     * empty texts and texts already collected, compared without regard to case. Example: "Zona
     * residencial", "zona RESIDENCIAL" and "Ruído" join as "Zona residencial<br/>Ruído", kept in
     * order of first appearance.
     */
    private void preencherProibicoes(SolicitacaoAlvaraEntity solicitacao, List<RetornoConsultaAtividade> listaRetornoConsultaAtividades) {
        List<String> listaProibicao = new ArrayList<>();

        for (RetornoConsultaAtividade retornoConsultaAtividade : listaRetornoConsultaAtividades) {

            Optional.ofNullable(retornoConsultaAtividade.getDecisao())
                    .map(DecisaoGeo::getObservacao)
                    .filter(Objects::nonNull)
                    .map(ObservacaoGeo::getDescricao)
                    .filter(descricao -> !EloStringUtils.isEmpty(descricao))
                    .filter(descricao -> listaProibicao.stream().noneMatch(descricao::equalsIgnoreCase))
                    .ifPresent(listaProibicao::add);

            Optional.ofNullable(retornoConsultaAtividade.getMotivosProibicao())
                    .filter(motivos -> !EloStringUtils.isEmpty(motivos))
                    .filter(motivos -> listaProibicao.stream().noneMatch(motivos::equalsIgnoreCase))
                    .ifPresent(listaProibicao::add);
        }

        // When nothing is collected, the prohibition already on the request is left untouched
        // rather than cleared.
        if (!listaProibicao.isEmpty()) {
            solicitacao.setProibicao(String.join(QUEBRA_LINHA, listaProibicao));
        }
    }

    /**
     * @return null
     */
    @Override
    public Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) {
        // Always returns null, so callers get no ISSQN code from this implementation.
        return null;
    }

    /**
     * Não usado, o grau do risco vem na busca da Atividade.
     */
    @Override
    public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        // do nothing
    }

    @Override
    public void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraAtividadeEntity atividade) throws BaseException {
        // Handles one activity per call. A MEI request without a property returns early with no
        // changes. Otherwise the activity is resolved and queried once, and that single response
        // feeds the fee code, the reports added to the caller's set and the risk level.
        try {

            // The early return covers MEI requests only. For other requests, a missing property
            // reaches the two-argument instanciarConsultaEnvio, which throws
            // IntegracaoGeoException.
            if (solicitacaoAlvara.isSolicitacaoMEINormal() && Objects.isNull(solicitacaoAlvara.carregarCadastroImobiliario())) {
                return;
            }

            Atividade atividadeGeo = this.defineAtividadeGeoSeMeiNormal(solicitacaoAlvara, atividade);
            ConsultaAtividadeEnvioNovoGeo envio = this.instanciarConsultaEnvio(atividadeGeo, solicitacaoAlvara);
            RetornaAtividadeResponse resposta = srvConsultaGeoRest.getConsultarAtividade(envio);
            this.carregaCodigoTaxa(solicitacaoAlvara, resposta);
            listaLaudoExigido.addAll(this.verificaLaudoExigido(resposta));
            // Calls the private two-argument overload, which writes the risk level, and not the
            // overridden one-argument method, which does nothing.
            this.carregaGrauRiscoDaSolicitacao(solicitacaoAlvara, resposta);

        } catch (IOException | URISyntaxException e) {
            logger.error(e.getMessage(), e);
            throw new IntegracaoGeoException(e.getMessage(), e);
        }
    }

    /**
     * Resolves the activity with getAtividadeSelecionada of the Geo answer, taking the code from
     * the MEI activity for MEI requests and from the CNAE otherwise.
     */
    private Atividade defineAtividadeGeoSeMeiNormal(SolicitacaoAlvaraEntity solicitacaoAlvara, SolicitacaoAlvaraAtividadeEntity atividade) throws IOException, URISyntaxException {
        if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
            return srvConsultaGeoRest.getAtividadeGeo(atividade.getAtividadeMei().getCnae().getCodigo()).getAtividadeSelecionada();
        }
        return srvConsultaGeoRest.getAtividadeGeo(atividade.getCnae().getCodigo()).getAtividadeSelecionada();
    }

    private void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara, RetornaAtividadeResponse resposta) {
        // Only a high-risk value is written, so a lower risk never replaces it. Example: high,
        // then low across two activities leaves the request at high.
        if (GrauDeRiscoEnum.RISCO_ALTO.getSigla().equals(resposta.getRetornoConsultaAtividade().getAtividade().getGrauDeRisco())) {
            solicitacaoAlvara.setGrauRisco(resposta.getRetornoConsultaAtividade().getAtividade().getGrauDeRisco());
        }
    }

    /**
     * Each of the five report flags maps to one TipoLaudoEnum code loaded from the repository, so
     * the result holds at most five entries. The duplicate check compares against this local list
     * only, not against the caller's set.
     */
    private List<LaudoExigidoEntity> verificaLaudoExigido(RetornaAtividadeResponse resposta) {
        List<LaudoExigidoEntity> listaLaudoExigido = new ArrayList<>();

        if (resposta.possuiLaudoAmbiental()) {
            TipoLaudoEntity tipoLaudoAmbiental = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.AMBIENTAL.getCodigo());
            LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
            laudoExigido.setTipoLaudo(tipoLaudoAmbiental);

            if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido)) {
                listaLaudoExigido.add(laudoExigido);
            }
        }

        if (resposta.possuiLaudoBombeiro()) {
            TipoLaudoEntity tipoLaudoBombeiro = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.BOMBEIRO.getCodigo());
            LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
            laudoExigido.setTipoLaudo(tipoLaudoBombeiro);

            if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido)) {
                listaLaudoExigido.add(laudoExigido);
            }
        }

        if (resposta.possuiLaudoPostura()) {
            TipoLaudoEntity tipoLaudoPostura = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.POSTURA.getCodigo());
            LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
            laudoExigido.setTipoLaudo(tipoLaudoPostura);

            if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido)) {
                listaLaudoExigido.add(laudoExigido);
            }
        }

        if (resposta.possuiLaudoTransporte()) {
            TipoLaudoEntity tipoLaudoTransporte = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.TRANSPORTE.getCodigo());
            LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
            laudoExigido.setTipoLaudo(tipoLaudoTransporte);

            if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido)) {
                listaLaudoExigido.add(laudoExigido);
            }
        }

        if (resposta.possuiLaudoVigSanitaria()) {
            TipoLaudoEntity tipoLaudoVigSanitaria = repositoryTipoLaudo.getTipoLaudoPorId(TipoLaudoEnum.VIGILANCIA_SANITARIA.getCodigo());
            LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
            laudoExigido.setTipoLaudo(tipoLaudoVigSanitaria);

            if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), listaLaudoExigido)) {
                listaLaudoExigido.add(laudoExigido);
            }
        }
        return listaLaudoExigido;
    }

    /**
     * Método que verifica e carrega código de taxa caso a solicitação tenha mais de 1 CNAE.
     * O controle é feito para manter sempre o código de taxa com maior valor.
     */
    private void carregaCodigoTaxa(SolicitacaoAlvaraEntity solicitacaoAlvara, RetornaAtividadeResponse resposta) {
        // Keeps the highest fee code seen across calls for the same request. Example: activities
        // with codes 3, 7 and 5 set it to 3, then 7, and leave it at 7.
        if (solicitacaoAlvara.getTaxaLocalizacao() == null) {
            solicitacaoAlvara.setTaxaLocalizacao(resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa());
        } else if (resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa() > solicitacaoAlvara.getTaxaLocalizacao()) {
            solicitacaoAlvara.setTaxaLocalizacao(resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa());
        }
    }

    /**
     * Left empty: this implementation performs no separate check for disallowed activities.
     */
    @Override
    public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        //do nothing
    }

    @Override
    public RetornaAtividadeResponse consultar() throws BaseException {
        // Only standard legal-entity requests and standard MEI requests are queried; others return
        // null without a Geo call. For a disallowed activity, the view object is flagged and the
        // map stored before validaRespostaGeo throws AtividadeNaoPermitidaException, so a caller
        // catching it can still read them.
        try {

            if (!(consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal() || consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEINormal())) {
                return null;
            }

            RetornaAtividadeResponse retornaAtividadeResponse = getRetornaAtividadeResponse();
            if (retornaAtividadeResponse.getRetornoConsultaAtividade() != null) {
                validaPermissaoAtividade(retornaAtividadeResponse);
            }
            validaRespostaGeo(retornaAtividadeResponse.getRetornoConsultaAtividade());
            return retornaAtividadeResponse;
        } catch (IntegracaoGeoException ige) {
            logger.error(ige.getMessage(), ige);
            throw ige;
        } catch (URISyntaxException | IOException e) {
            logger.error(e.getMessage(), e);
            throw new IntegracaoGeoException(e.getMessage());
        }
    }

    /**
     * A permitted activity is recorded and added to the list by verificarAtividade. A disallowed
     * one is only flagged, with its map stored when present, and nothing is added to the list.
     */
    private void validaPermissaoAtividade(RetornaAtividadeResponse retornaAtividadeResponse) throws SolicitacaoAlvaraException {
        if (retornaAtividadeResponse.getRetornoConsultaAtividade().isAtividadePermitida()) {
            this.verificarAtividade(retornaAtividadeResponse.getRetornoConsultaAtividade());
        } else {
            consultaAtividadeVo.getAtividadeSelecionada().setAtividadeNaoPermitida(true);
            if (Optional.ofNullable(retornaAtividadeResponse.getRetornoConsultaAtividade().getMapa()).isPresent()) {
                consultaAtividadeVo.setMapaRetornoConsulta(retornaAtividadeResponse.getRetornoConsultaAtividade().getMapa());
            }
        }
    }

    /**
     * Uses the code of the view object's selected activity and the one-argument
     * instanciarConsultaEnvio, which reads the property from the view object's request.
     */
    private RetornaAtividadeResponse getRetornaAtividadeResponse() throws IOException, URISyntaxException {
        FiltrarAtividadesResposta atividadeGeo = srvConsultaGeoRest.getAtividadeGeo(consultaAtividadeVo.getAtividadeSelecionada().getCodigo());
        if (EloListUtils.safeIsEmpty(atividadeGeo.getAtividades())) {
            throw new IntegracaoGeoException("Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividade principal");
        }
        Atividade atividade = atividadeGeo.getAtividades().get(0);
        ConsultaAtividadeEnvioNovoGeo consultaAtividadeEnvio = instanciarConsultaEnvio(atividade);
        return srvConsultaGeoRest.getConsultarAtividade(consultaAtividadeEnvio);
    }

    private void verificarAtividade(RetornoConsultaAtividade retorno) throws SolicitacaoAlvaraException {

        // Axes and zones are filled only while empty and only when Geo returns some, so the first
        // consultation that returns values decides them for the request.
        if (consultaAtividadeVo.getSolicitacaoAlvara().getEixoGeo() == null) {
            if (!EloListUtils.safeIsEmpty(retorno.getEixos())) {
                consultaAtividadeVo.getSolicitacaoAlvara().setEixoGeo(this.preencherEixosGeo(retorno));
            }
        }

        if (consultaAtividadeVo.getSolicitacaoAlvara().getZonaGeo() == null) {
            if (!EloListUtils.safeIsEmpty(retorno.getZonas())) {
                consultaAtividadeVo.getSolicitacaoAlvara().setZonaGeo(this.preencherZonasGeo(retorno));
            }
        }

        if (retorno.getDecisao() != null && retorno.getDecisao().getObservacao() != null) {
            consultaAtividadeVo.getAtividadeSelecionada().setObservacao(retorno.getDecisao().getObservacao().getDescricao());
        }

        if (retorno.getAtividade().exigeResponsavelTecnico()) {
            consultaAtividadeVo.getAtividadeSelecionada().setResponsavelTecnico(SimNaoEnum.getSimShortText());
        } else {
            consultaAtividadeVo.getAtividadeSelecionada().setResponsavelTecnico(SimNaoEnum.getNaoShortText());
        }

        // The duplicate-activity check is skipped for RedeSim requests.
        if (!consultaAtividadeVo.getSolicitacaoAlvara().isRedeSim()) {
            if (consultaAtividadeVo.atividadeExistenteNaTabela(consultaAtividadeVo.getAtividadeSelecionada())) {
                throw new SolicitacaoAlvaraException("Atividade já adicionada!");
            }
        }
        consultaAtividadeVo.setRetornoConsultaAtividade(retorno);

        consultaAtividadeVo.getAtividadeSelecionada().setSituacao(INCLUSAO);

        // Becomes "Sim" when it is null, whatever Geo says, or when Geo asks for owner
        // verification; once "Sim", it is never changed back. Example: null gives "Sim"; "N" with
        // verification requested gives "Sim"; "N" without it stays "N".
        if (consultaAtividadeVo.getSolicitacaoAlvara().getVerificaPropImovel() == null
                || (!consultaAtividadeVo.getSolicitacaoAlvara().getVerificaPropImovel().equals(SimNaoEnum.getSimShortText())
                && retorno.isVerificarProprietario())) {
            consultaAtividadeVo.getSolicitacaoAlvara().setVerificaPropImovel(SimNaoEnum.getSimShortText());
        }

        // Copied only when Geo returns a permission block; otherwise the selected activity keeps
        // its earlier flags.
        if (retorno.getDecisao() != null && retorno.getDecisao().getPermissao() != null) {
            PermissaoGeo permissao = retorno.getDecisao().getPermissao();
            consultaAtividadeVo.getAtividadeSelecionada().setAtividadeConcomitanteRes(permissao.isAtividadeConcomitanteRes());
            consultaAtividadeVo.getAtividadeSelecionada().setSomenteEscritorio(permissao.isSomenteEscritorio());
            consultaAtividadeVo.getAtividadeSelecionada().setSomenteEscrConcomitanteRes(permissao.isEscritorioConcomitante());
        }

        // Must run before adicionarAtividade, which clears the selected activity.
        this.validaRetornoConsultaMEINormal(retorno);
        this.adicionarAtividade();
    }

    /**
     * Casts the selected activity according to the request type: AtividadeMeiEntity for MEI
     * requests, CnaeEntity otherwise. Any other runtime type raises ClassCastException. For MEI,
     * the risk goes on the nested CNAE and the fee on the MEI activity.
     */
    private void validaRetornoConsultaMEINormal(RetornoConsultaAtividade retorno) {
        if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEINormal()) {
            AtividadeMeiEntity atividadeMei = (AtividadeMeiEntity) consultaAtividadeVo.getAtividadeSelecionada();
            atividadeMei.setTaxaLocalizacao(retorno.getAtividade().getCodigoDeTaxa());
            atividadeMei.getCnae().setGrauRisco(retorno.getAtividade().getGrauDeRisco());
            consultaAtividadeVo.setAtividadeSelecionada(atividadeMei);
        } else {
            CnaeEntity cnae = (CnaeEntity) consultaAtividadeVo.getAtividadeSelecionada();
            cnae.setGrauRisco(retorno.getAtividade().getGrauDeRisco());
            cnae.setTaxaLocalizacao(retorno.getAtividade().getCodigoDeTaxa());
            consultaAtividadeVo.setAtividadeSelecionada(cnae);
        }
    }

    /**
     * Appends the selected activity to the list, then clears the selection and the typed code so
     * the next consultation starts empty.
     */
    private void adicionarAtividade() {
        consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
        consultaAtividadeVo.setAtividadeSelecionada(null);
        consultaAtividadeVo.setCodigoAtividade("");
    }

    /**
     * Sorts by id before joining. Example: zones (5, "ZR") and (2, "ZC") give "ZC,ZR".
     */
    private String preencherZonasGeo(RetornoConsultaAtividade retorno) {
        List<String> siglasZonas = retorno.getZonas().stream()
                .sorted(Comparator.comparingLong(ZonaGeo::getId))
                .map(ZonaGeo::getSigla)
                .collect(Collectors.toList());

        return String.join(",", siglasZonas);
    }

    /**
     * Same ordering and joining as preencherZonasGeo, applied to axes.
     */
    private String preencherEixosGeo(RetornoConsultaAtividade retorno) {
        List<String> siglasEixos = retorno.getEixos().stream()
                .sorted(Comparator.comparingLong(EixoGeo::getId))
                .map(EixoGeo::getSigla)
                .collect(Collectors.toList());

        return String.join(",", siglasEixos);
    }

    /**
     * Checked in order: no result, no activity in the result, then activity not permitted. The
     * last case puts Geo's prohibition reasons in the exception message.
     */
    protected void validaRespostaGeo(RetornoConsultaAtividade resposta) throws BaseException {
        if (resposta == null) {
            throw new ConsultaAtividadeException("Não foi possível consultar esta atividade!");
        }

        if (resposta.getAtividade() == null) {
            throw new ConsultaAtividadeException("Não foi possível consultar a atividade selecionada. Atividade não é válida, falha ao consultar serviço do Geo Processamento.");
        }

        if (!resposta.isAtividadePermitida()) {
            throw new AtividadeNaoPermitidaException("Atividade não é permitida. " + resposta.getMotivosProibicao());
        }
    }

    /**
     * Usar quando não houver cnae(atividade) vinculado ao solicitação, ex. (Consultar Atividade).
     */
    public ConsultaAtividadeEnvioNovoGeo instanciarConsultaEnvio(Atividade atividade) throws IntegracaoGeoException {
        // Builds the payload from the activity id, the property code and the street code of the
        // frontage, all as strings, taking the property from the view object's request.
        CadastroImobiliarioTestadaEntity testada = this.carregarTestada(consultaAtividadeVo.getSolicitacaoAlvara());
        return new ConsultaAtividadeEnvioNovoGeo(
                atividade.getAtividadeId().toString(),
                consultaAtividadeVo.getSolicitacaoAlvara().carregarCadastroImobiliario().getId().getCodigo().toString(),
                testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString()
        );
    }

    /**
     * Usar quando houver cnae(atividade) vinculado ao solicitação, ex. (Verificar Exigência).
     */
    public ConsultaAtividadeEnvioNovoGeo instanciarConsultaEnvio(Atividade atividade, SolicitacaoAlvaraEntity solicitacao) throws IntegracaoGeoException {
        // Same payload as the one-argument version, but taken from the given request and rejecting
        // a request whose property cannot be loaded.
        CadastroImobiliarioEntity cadastroImobiliario = solicitacao.carregarCadastroImobiliario();

        if (Objects.isNull(cadastroImobiliario)) {
            throw new IntegracaoGeoException("Não foi encontrado nenhum cadastro imobiliário no cadastro mobiliário.");
        }

        CadastroImobiliarioTestadaEntity testada = this.carregarTestada(solicitacao);

        return new ConsultaAtividadeEnvioNovoGeo(
                atividade.getAtividadeId().toString(),
                cadastroImobiliario.getId().getCodigo().toString(),
                testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString()
        );
    }

    private CadastroImobiliarioTestadaEntity carregarTestada(SolicitacaoAlvaraEntity solicitacaoAlvara) throws IntegracaoGeoException {

        // The request's own frontage is preferred. Otherwise the principal frontage of the
        // request's property is looked up, and none found raises IntegracaoGeoException.
        if (Objects.isNull(solicitacaoAlvara.getImobiliarioTestada())) {
            return Optional.ofNullable(repositoryImobiliarioTestada.buscarTestadaPrincipal(solicitacaoAlvara.carregarCadastroImobiliario().getId().getCodigo()))
                    .orElseThrow(() -> new IntegracaoGeoException("Não foi encontrado nenhuma testada no cadastro."));
        }

        return Optional.ofNullable(solicitacaoAlvara.getImobiliarioTestada())
                .orElseThrow(() -> new IntegracaoGeoException("Não foi encontrado nenhuma testada no cadastro."));
    }

    public void setRepositoryImobiliarioTestada(RepositoryImobiliarioTestada repositoryImobiliarioTestada) {
        this.repositoryImobiliarioTestada = repositoryImobiliarioTestada;
    }
}
