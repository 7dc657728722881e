/*
 * Client for the Geo processing services. It forwards lot-view and permitted-activity SOAP
 * requests through Spring WebServiceTemplate instances, looks up an activity's configuration
 * through a REST service, and derives a permit fee code from it. getCodTaxa walks the request's
 * CBO or CNAE activities and stores the current one in an instance field, which recuperaCodigoTaxa
 * reads to build each query; the highest fee code returned is kept. Because that field is shared
 * by all callers of this bean, getCodTaxa is synchronized and clears both fields before starting.
 * Query failures surface as a request exception that names the registry email.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoLote;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.Atividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvioNovoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.FiltrarAtividadesResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteResposta;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.ws.client.core.WebServiceTemplate;

@EloService("srvWebServiceGeo")
public class SrvWebServiceGeoImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvWebServiceGeo {

    /**
     * Current CBO activity read by recuperaCodigoTaxa. It is set only inside getCodTaxa, and
     * during a call at most one of this field and mobiliarioCnae is non-null.
     */
    private CadastroMobiliarioCboEntity mobiliarioCbo;

    /**
     * CNAE counterpart of mobiliarioCbo; recuperaCodigoTaxa checks it first.
     */
    private MobiliarioCnaeEntity mobiliarioCnae;

    @Resource
    private WebServiceTemplate webServiceTemplateVisualizarLote;

    @Resource
    private WebServiceTemplate webServiceTemplateAtualizarNumPredial;

    @Resource
    private WebServiceTemplate webServiceTemplateAtividadesPermitidas;

    @Resource
    private RepositoryImobiliarioTestada repositoryImobiliarioTestada;

    @Resource
    private SrvRestricaoLote srvRestricaoLote;

    @Resource
    private SrvConsultaGeoRest srvConsultaGeoRest;

    public void setWebServiceTemplateVisualizarLote(WebServiceTemplate webServiceTemplateVisualizarLote) {
        this.webServiceTemplateVisualizarLote = webServiceTemplateVisualizarLote;
    }

    public void setWebServiceTemplateAtualizarNumPredial(WebServiceTemplate webServiceTemplateAtualizarNumPredial) {
        this.webServiceTemplateAtualizarNumPredial = webServiceTemplateAtualizarNumPredial;
    }

    @Override
    public VisualizarLoteResposta visualizarLote(VisualizarLoteEnvio envio) {
        // marshalSendAndReceive marshals the request, sends it and unmarshals the reply. The cast
        // needs the configured unmarshaller to produce this type, otherwise a ClassCastException
        // is thrown.
        return (VisualizarLoteResposta) webServiceTemplateVisualizarLote.marshalSendAndReceive(envio);
    }

    @Override
    public AtividadesPermitidasResposta atividadesPermitidas(AtividadesPermitidasEnvio envio) {
        return (AtividadesPermitidasResposta) webServiceTemplateAtividadesPermitidas.marshalSendAndReceive(envio);
    }

    /**
     * Finds the CNAE's activities via REST and uses the first one's id, with the property and
     * street code, to query its configuration. Any failure, including the two messages thrown
     * inside, becomes a generic message with the registry email. The caught exception is passed
     * on as the cause.
     */
    @Override
    public RetornaAtividadeResponse consultaTabelaConfiguracaoCnae(ConsultaAtividadeEnvio envio) throws BaseException {
        try {
            Atividade atividade = Optional
                    .ofNullable(srvConsultaGeoRest.getAtividadeGeo(envio.getCnae()))
                    .map(FiltrarAtividadesResposta::getAtividades)
                    .orElseThrow(() -> new SolicitacaoAlvaraException(
                            "Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividades do CNAE"))
                    .stream()
                    .findFirst()
                    .orElseThrow(() -> new SolicitacaoAlvaraException(
                            "Ocorreu uma falha na consulta do Geo Processamento: Erro ao obter atividade principal"));

            // The activity id, property code and street code are all sent as strings. A null
            // street code fails here, and the catch below wraps that failure like any other.
            return srvConsultaGeoRest.getConsultarAtividade(
                    new ConsultaAtividadeEnvioNovoGeo(atividade.getAtividadeId().toString(),
                            envio.getCadastroImobiliario(),
                            envio.getCodLogradouro().toString()));

        } catch (Exception e) {
            throw new SolicitacaoAlvaraException(
                    String.format(
                            "Ocorreu uma falha na consulta do Geo Processamento, entre em contato com a prefeitura no email:%s",
                            getEmailSetorCadastroAlvara()),
                    e);
        }
    }

    /**
     * Returns the highest fee code as a string. It returns null when the request is neither CBO
     * nor legal-entity or service-provider, has no activities, or every query returned null.
     * Example: activities yielding 12, 30 and 25 give "30".
     */
    @Override
    public synchronized String getCodTaxa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        Integer codTaxa = null;
        // clears the activity left over from a previous request
        mobiliarioCbo = null;
        // Clearing both fields keeps a value left from an earlier call from steering
        // recuperaCodigoTaxa to the wrong activity type.
        mobiliarioCnae = null;
        if (solicitacao.isSolicitacaoCBO()) {

            for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
                // The field must be set before the call, because recuperaCodigoTaxa reads the
                // activity from it rather than from a parameter.
                mobiliarioCbo = mobCbo;
                codTaxa = recuperaCodigoTaxa(solicitacao, codTaxa);
            }

        } else if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {

            for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
                mobiliarioCnae = mobCnae;
                // The CBO field stays null in this branch, so each query is built as a CNAE query.
                codTaxa = recuperaCodigoTaxa(solicitacao, codTaxa);
            }
        }

        if (Objects.nonNull(codTaxa)) {
            return codTaxa.toString();
        } else {
            return null;
        }
    }

    /**
     * Builds one activity query from whichever field is set, sends it, and returns the larger of
     * the incoming code and the response's code.
     */
    private Integer recuperaCodigoTaxa(SolicitacaoAlvaraEntity solicitacao, Integer codTaxa) throws BaseException {

        var envio = new ConsultaAtividadeEnvio();

        envio.setCadastroImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getId().getCodigo().toString());

        // CNAE is tested first. In getCodTaxa only one field is set per call, so the order does
        // not change the outcome there.
        if (mobiliarioCnae != null) {

            envio.setTipoAtividade(TipoAtividadeEnum.CNAE);
            envio.setCnae(mobiliarioCnae.getId().getCnae().getCodigo());

        } else if (mobiliarioCbo != null) {

            envio.setTipoAtividade(TipoAtividadeEnum.CBO);
            // The CBO code also goes into the cnae field, which consultaTabelaConfiguracaoCnae
            // uses to look up activities.
            envio.setCnae(mobiliarioCbo.getRhCbo().getCodigo());
        }

        // The main frontage's street id is narrowed from Long to int for the query.
        envio.setCodLogradouro(getLogradouro(solicitacao.getCadastroMobiliario().getCadastroImobiliario()).intValue());

        // Lot restrictions for the general registry are attached to the query.
        envio.setRestricoesLote(srvRestricaoLote
                .getRestricaoLote(solicitacao.getCadastroMobiliario().getCadastroGeral()));

        var resposta = consultaTabelaConfiguracaoCnae(envio);

        // A null response leaves the code carried from earlier activities unchanged.
        if (resposta != null) {

            Integer codTaxaResposta = resposta.getRetornoConsultaAtividade().getAtividade()
                    .getCodigoDeTaxa();

            // The first code is taken as is, and later codes replace it only when larger. For
            // example, 30 followed by 25 keeps 30.
            if (Objects.isNull(codTaxa)) {
                codTaxa = codTaxaResposta;
            } else if (codTaxa < codTaxaResposta) {
                codTaxa = codTaxaResposta;
            }

        }

        return codTaxa;
    }

    /**
     * Follows the property's main frontage to its street and returns that street's id.
     */
    private Long getLogradouro(CadastroImobiliarioEntity cadastroImobiliario) {
        return repositoryImobiliarioTestada
                .buscarTestadaPrincipal(cadastroImobiliario.getId().getCodigo()).getId().getLogradouroTestada()
                .getLogradouro().getId().getLogradouro();
    }


}
