/*
 * Turns an incoming prior-consultation payload into a saved RedeSim request and its linked permit
 * request, and decides whether the request ends approved, rejected or under analysis. process
 * drives the flow. It sanitizes the DTO, loads or creates the RedeSim record and initializes the
 * permit. It then runs the property, frontage, business-form and activity checks in that order,
 * composes the observation text and saves. The checks signal failure by throwing typed exceptions,
 * which process maps to a situation and, through verificarRespostaAutomatica, possibly to an
 * automatic rejection. Per-call state is kept in instance fields that process resets, and process
 * is synchronized so that only one call runs at a time on an instance.
 */
package br.com.ralronex.portalarrecadacao.integration.transformer;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.ConsultaRedeSimController;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.FormaAtuacaoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.RedeSimEventoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoDeUnidadeEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.AnexoRedeSimNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoInformadoException;
import br.com.ralronex.portalarrecadacao.exception.ConfiguracaoTestadaException;
import br.com.ralronex.portalarrecadacao.exception.ConsultaPreviaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.DeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.EnderecoIncompletoException;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimSigFacilException;
import br.com.ralronex.portalarrecadacao.exception.LogradouroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoInconsistenteException;
import br.com.ralronex.portalarrecadacao.exception.TestadaNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeAtividadeCnae;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeScriptAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeTipoInscricao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.GrauRiscoPergunta;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Natureza_imovel;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Solicitante;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.service.impl.SrvFindEnderecoBySimilarity;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.DecisaoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ObservacaoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;
import br.com.ralronex.util.string.PadOption;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Spring bean named processaConsulta. Because the per-request fields below are shared by every
 * caller of the bean, the public entry point process is synchronized and resets them on each call.
 */
@Component("processaConsulta")
public class ProcessaConsulta extends EloLogger implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Line separator used in the observation and prohibition text, which is built as HTML rather
     * than plain text.
     */
    private static final String QUEBRA_LINHA = "<br/>";
    /**
     * Matches every non-digit character, so replaceAll with it turns a formatted CNAE such as
     * "4711-3/02" into "4711302".
     */
    private static final String REGEX_FIND_NAO_DIGITOS = "[^0-9]";
    /**
     * Requester type that getConsultaPreviaVo sets on every prior consultation it builds.
     */
    private static final String TIPOREQUERENTE = "J";
    /**
     * Compared by isImovelRural against the property-nature code of the address, as an exact
     * string match.
     */
    private static final String IMOVEL_RURAL = "1";

    /**
     * Accumulates the rejection reasons found during one process call, one per line.
     * enviarSolicitacaoIndeferida copies its text into the rejection reason, so it must be reset
     * before each request.
     */
    private StringBuilder observacaoConsultaPrevia;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private transient SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    @Resource
    private transient ImprimeDocumentoAlvara imprimeDocumentoAlvara;

    @Resource
    private FacadeRedeSim facadeRedeSim;

    @Resource
    private FacadeEntidade facadeEntidade;

    @Resource
    private FacadeSolicitacaoAlvara facadeSolicitacaAlvara;

    @Resource
    private FacadeCadastroImobiliario facadeCadastroImobiliario;

    @Resource
    private FacadeNaturezaSolicitacaoTipoInscricao facadeNaturezaSolicitacaoTipoInscricao;

    @Resource
    private FacadeAlteracaoAtividades facadeAlteracaoAtividades;

    @Resource
    private FacadeAtividadeCnae facadeAtividadeCnae;

    @Resource
    private FacadeTipoInscricao facadeTipoInscricao;

    @Resource
    private transient SrvVerificaExigenciaCnae srvVerificaExigenciaCnae;

    @Resource
    private transient SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;

    /**
     * Permit request currently being built by process. The catch blocks of process read it to save
     * partial progress after a failure, which is why process sets it to null before the try.
     */
    private SolicitacaoAlvaraEntity consultaPrevia;

    /**
     * Whether the entity is integrated with the GEO service. process refreshes it from the entity
     * facade on every call, and it changes how observations are ordered, whether the eixo/zone
     * check applies and whether activities are saved early.
     */
    private boolean integradoGeo = false;

    /**
     * HTML observation text for the RedeSim request, built by montarObservacaoSolicitacaoAlvara.
     * process replaces it with a new builder on every call.
     */
    private StringBuilder obsSolicitacao;

    /**
     * Single Groovy shell shared by all instances, used only to parse the risk-questionnaire
     * script source.
     */
    private static final GroovyShell SHELL = new GroovyShell();

    /**
     * Cache of parsed scripts keyed by their full source text. A changed source therefore gets a
     * new parse under a new key, and the entry for the old source stays in the map.
     */
    private static final Map<String, Script> SCRIPTS = new ConcurrentHashMap<>();

    public void setFacadeEntidade(FacadeEntidade facadeEntidade) {
	this.facadeEntidade = facadeEntidade;
    }

    public void setFacadeSolicitacaAlvara(FacadeSolicitacaoAlvara facadeSolicitacaAlvara) {
	this.facadeSolicitacaAlvara = facadeSolicitacaAlvara;
    }

    public void setFacadeNaturezaSolicitacaoTipoInscricao(FacadeNaturezaSolicitacaoTipoInscricao facadeNaturezaSolicitacaoTipoInscricao) {
	this.facadeNaturezaSolicitacaoTipoInscricao = facadeNaturezaSolicitacaoTipoInscricao;
    }

    public void setFacadeAlteracaoAtividades(FacadeAlteracaoAtividades facadeAlteracaoAtividades) {
	this.facadeAlteracaoAtividades = facadeAlteracaoAtividades;
    }

    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
	this.facadeRedeSim = facadeRedeSim;
    }

    /**
     * Lets subclasses or tests preset the GEO flag. process still overwrites it from the entity
     * facade on every call.
     */
    protected void setIntegradoGeo(boolean integradoGeo) {
	this.integradoGeo = integradoGeo;
    }

    public synchronized SolicitacaoRedeSimEntity process(ConsultaPreviaDTO consultaPreviaDTO) throws BaseException {

	Gson gson = new Gson();
	// Serializes the DTO, passes the JSON through JsonUtils.sanitize and deserializes it into a
	// new object. Every later read and write, such as CNPJ padding, works on this copy and not on
	// the caller's instance.
	consultaPreviaDTO = gson.fromJson(JsonUtils.sanitize(gson.toJson(consultaPreviaDTO)), ConsultaPreviaDTO.class);

	obsSolicitacao = new StringBuilder();

	// Both accumulators and the GEO flag are reset here, before any step runs, so that nothing
	// carries over from the previous request handled by this bean.
	integradoGeo = this.integradoGeo();
	observacaoConsultaPrevia = new StringBuilder();
	// Always returns a saved record, either the existing consultation for this protocol or a new
	// one in analysis, so the catch blocks below always have a record to update.
	SolicitacaoRedeSimEntity solicitacaoRedeSim = getSolicitacaoRedeSim(consultaPreviaDTO);
	// Marks the request as not invalidated before processing, including when it was loaded from an
	// earlier attempt.
	solicitacaoRedeSim.setInvalidado(SimNaoEnum.getNaoShortText());
	consultaPrevia = null;

	try {
	    consultaPrevia = inicializarConsultaPrevia(consultaPreviaDTO, solicitacaoRedeSim);

	    // The registration type is derived from unit types, forms of operation, activities and
	    // framing code together, before any save, so the first saved version of the permit already
	    // carries it.
	    consultaPrevia.setTipoDeInscricao(facadeRedeSim.findTipoInscricaoAlvara(consultaPreviaDTO.getDados_consulta_previa().getTipo_unidade(),
		    consultaPreviaDTO.getDados_consulta_previa().getFormas_atuacao(), consultaPreviaDTO.getDados_consulta_previa().getAtividades(),
		    consultaPreviaDTO.getDados_consulta_previa().getCo_enquadramento()));

	    // The permit is saved and linked only when none of the permits already attached to this
	    // RedeSim record has the same id. A reprocessed protocol whose latest permit was reused by
	    // getConsultaPreviaVo is therefore not attached twice.
	    if (!solicitacaoRedeSim.getSolicitacoesAlvara().stream().anyMatch(p -> p.getSolicitacaoAlvara().equals(consultaPrevia.getSolicitacaoAlvara()))) {
		consultaPrevia = facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);

		solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

		solicitacaoRedeSim = facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	    }
	    // Runs after the first save, so the classification can point at the persisted permit. It
	    // does nothing if the permit already has a classification.
	    adicionarClassificacaoTipoInscricao(consultaPreviaDTO, consultaPrevia);

	    // Rural properties skip the property-record and frontage steps unless the parameter tells
	    // rural properties to use the property registry.
	    if (!isImovelRural(consultaPreviaDTO.getDados_consulta_previa()) || UtilsController.isImovelRuralUsaCadastroImobiliario()) {
		preencherCadastroImobiliario(consultaPreviaDTO, consultaPrevia);
		preencherDadosImobiliarioTestada(consultaPreviaDTO, consultaPrevia);
	    }

	    // Consistency check between the form of operation and where activities take place, enabled
	    // by a parameter. With a non-null but empty activity list, noneMatch and allMatch are both
	    // true, so either rejection can fire, depending only on the forms of operation.
	    if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.VALIDA_FORMAATUACAO_ATIVIDADE_CONSULTAPREVIA))) {
		boolean naoExerceNenhumaAtividadeNoEndereco = Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getAtividades())
			&& consultaPreviaDTO.getDados_consulta_previa().getAtividades().stream().noneMatch(Atividades::isIs_exerce_no_endereco);
		boolean exerceTodasAtividadesNoEndereco = Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getAtividades())
			&& consultaPreviaDTO.getDados_consulta_previa().getAtividades().stream().allMatch(Atividades::isIs_exerce_no_endereco);
		boolean formaAtuacaoAtividadeForaEstabelecimento = Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getFormas_atuacao())
			&& consultaPreviaDTO.getDados_consulta_previa().getFormas_atuacao().stream()
				.anyMatch(formaAtuacao -> FormaAtuacaoEnum.ATV_FORA_ESTAB.getCodigo() == formaAtuacao.getCo_forma_atuacao());
		boolean formaAtuacaoEstabelecimentoFixo = Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getFormas_atuacao())
			&& consultaPreviaDTO.getDados_consulta_previa().getFormas_atuacao().stream()
				.anyMatch(formaAtuacao -> FormaAtuacaoEnum.ESTABELECIMENTO_FIXO.getCodigo() == formaAtuacao.getCo_forma_atuacao());

		// Example: all activities report is_exerce_no_endereco false and one form of operation has
		// the fixed-establishment code, so the request is rejected. If a form matches both rules,
		// only this first one is reported.
		if (naoExerceNenhumaAtividadeNoEndereco && formaAtuacaoEstabelecimentoFixo) {
		    throw new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.OUTROS,
			    "Nenhuma atividade \u00e9 exercida no local, portanto, a forma de atua\u00e7\u00e3o Estabelecimento Fixo \u00e9 incompat\u00edvel.");
		} else if (exerceTodasAtividadesNoEndereco && formaAtuacaoAtividadeForaEstabelecimento) {
		    throw new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.OUTROS,
			    "Todas as atividades s\u00e3o exercidas no local, portanto, a forma de atua\u00e7\u00e3o Fora do Estabelicimento \u00e9 incompat\u00edvel.");
		}
	    }

	    // Activity lookup and risk grading run only after the property and frontage data are in
	    // place, because consultaCadastroImobiliario reads the eixo/zoning flags of the chosen
	    // frontage.
	    preencherAtividadesDaSolicitacao(consultaPreviaDTO, consultaPrevia);

	    // Builds the observation from the exigências and prohibitions that the activity step just
	    // stored on the permit, so it must follow preencherAtividadesDaSolicitacao.
	    this.montarObservacaoSolicitacaoAlvara(solicitacaoRedeSim, consultaPrevia);

	    // Salva os dados do CadastroImobiliario
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);

	    // On success the answer is sent first, then the record is marked approved with the
	    // integration user and the current time, and the final save returns the stored entity.
	    facadeRedeSim.respostaSolicitacaoRedeSim(solicitacaoRedeSim);
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.DEFERIDO.getSigla());
	    solicitacaoRedeSim.setUsuarioTramitacao("INTEGRASGO");
	    solicitacaoRedeSim.setDataTramitacao(new Date());

	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);

	} catch (AtividadeNaoConfiguradaException ae) {
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());

	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (AtividadeNaoPermitidaException anpe) {
	    observacaoConsultaPrevia.append(anpe.getMessage()).append("\n");
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

	    IndeferimentoRedeSimException irse = new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.ATIVIDADE_NAO_PERMITIDA, anpe.getMessage());
	    verificarRespostaAutomatica(solicitacaoRedeSim, irse);
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);

	} catch (IndeferimentoRedeSimException ex) {
	    observacaoConsultaPrevia.append(ex.getMessage()).append("\n");
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

	    verificarRespostaAutomatica(solicitacaoRedeSim, ex);

	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (AnexoRedeSimNaoEncontradoException arsnee) {
	    logger.error(arsnee.getMessage(), arsnee);
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);

	} catch (EnderecoIncompletoException ex) {
	    observacaoConsultaPrevia.append(ex.getMessage()).append("\n");
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

	    IndeferimentoRedeSimException irse = new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.ENDERECO_INCOMPLETO, ex.getMessage());
	    verificarRespostaAutomatica(solicitacaoRedeSim, irse);
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (LogradouroNaoEncontradoException | TestadaNaoEncontradaException ex) {
	    observacaoConsultaPrevia.append(ex.getMessage()).append("\n");
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

	    IndeferimentoRedeSimException irse = new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.ENDERECO_INCOMPATIVEL, ex.getMessage());
	    verificarRespostaAutomatica(solicitacaoRedeSim, irse);
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (CadastroImobiliarioNaoEncontradoException | CadastroImobiliarioNaoInformadoException cine) {
	    if (isImovelRural(consultaPreviaDTO.getDados_consulta_previa())) {
		observacaoConsultaPrevia.append(getParamImovelRuralIrregular()).append("\n");
	    } else {
		observacaoConsultaPrevia.append(cine.getMessage()).append("\n");
	    }
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);

	    IndeferimentoRedeSimException irse = new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.CADASTRO_IMOBILIARIO_INVALIDO, cine.getMessage());
	    verificarRespostaAutomatica(solicitacaoRedeSim, irse);
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (ConsultaPreviaRedeSimException e) {
	    logger.info("Ocorreu um erro e a consulta est\u00e1 com a situa\u00e7\u00e3o em AN\u00c1LISE");
	    logger.error(e.getMessage(), e);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
	    facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	    throw new ConsultaPreviaRedeSimException(e);
	} catch (DeferimentoRedeSimSigFacilException def) {
	    logger.info("DeferimentoRedeSimSigFacilException: " + solicitacaoRedeSim.getProtocolo());
	    ConsultaRedeSimController consultaRedeSimController = SpringContext.getBean(ConsultaRedeSimController.class);
	    consultaRedeSimController.setConsultaRedeSimAtual(solicitacaoRedeSim);
	    return consultaRedeSimController.saveDeferimentoConsulta();
	} catch (IndeferimentoRedeSimSigFacilException indef) {
	    logger.info("IndeferimentoRedeSimSigFacilException: " + solicitacaoRedeSim.getProtocolo());
	    solicitacaoRedeSim.setResposta(SimNaoEnum.NAO.getShortText());
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla());
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} catch (Exception e) {
	    logger.error(e.getMessage(), e);
	    facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	    solicitacaoRedeSim.setSolicitacaoAlvara(consultaPrevia);
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
	    return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	}

    }

    /**
     * Builds the HTML observation in this order: GEO activity notes (when they lead), property
     * restrictions, general observations, activity notes (when they don't lead), then exigências
     * and prohibitions. The result is stored on the RedeSim request. It appends to the
     * obsSolicitacao field, so it expects process to have reset that field first.
     */
    private void montarObservacaoSolicitacaoAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraEntity consultaPrevia) {
	try {
	    ParametroAlvaraEntity parametroTipoDocumento = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TIPO_DOCUMENTO_OBSERVACAO);
	    String observacaoAtividades = consultaPrevia.getObservacaoDasAtividades(Boolean.TRUE);
	    // When the entity is GEO-integrated and the permit flags its activity notes for GEO
	    // approval, those notes go at the very top, followed by two line breaks. Otherwise they
	    // are added further down.
	    boolean isObservacaoAtividadesDefereimentoGeo = integradoGeo && consultaPrevia.isObservacaoAtividadesDeferimentoGeo();
	    if (isObservacaoAtividadesDefereimentoGeo && !EloStringUtils.isEmpty(observacaoAtividades)) {
		obsSolicitacao.append(observacaoAtividades);
		obsSolicitacao.append(QUEBRA_LINHA);
		obsSolicitacao.append(QUEBRA_LINHA);
	    }

	    obsSolicitacao.append(UtilsController.getRestricaoCadastro(consultaPrevia));

	    // The document-type parameter decides how general observations appear. If it is blank or
	    // not all digits, the text is written inline. If it is numeric, for example "12", a
	    // document of type 12 is generated and only a red link to it is added.
	    if (StringUtils.isBlank(parametroTipoDocumento.getValor()) || !StringUtils.isNumeric(parametroTipoDocumento.getValor())) {
		obsSolicitacao.append(UtilsController.montarObservacaoGeral());
	    } else {

		String linkObservacao = facadeRedeSim.generateDocumentoObservacao(Long.valueOf(parametroTipoDocumento.getValor()), solicitacaoRedeSim);

		obsSolicitacao.append(QUEBRA_LINHA);
		obsSolicitacao.append("<strong><a href= '" + linkObservacao + "' style='color: red'>"
			+ "Clique aqui para visualizar as observa\u00e7\u00f5es gerais</a></strong>");
		obsSolicitacao.append(QUEBRA_LINHA);
	    }

	    if (!isObservacaoAtividadesDefereimentoGeo && !EloStringUtils.isEmpty(observacaoAtividades)) {
		obsSolicitacao.append(QUEBRA_LINHA);
		obsSolicitacao.append(observacaoAtividades);
		obsSolicitacao.append(QUEBRA_LINHA);

	    }
	    // The exigências text comes from consultaAtividade, which fills it from the GEO responses
	    // through srvVerificaExigenciaCnae.
	    if (!EloStringUtils.isEmpty(consultaPrevia.getExigencias())) {
		obsSolicitacao.append("<br/> -Exig\u00eancia: <br/>");
		obsSolicitacao.append(consultaPrevia.getExigencias());
	    }

	    // Prohibitions are read through the RedeSim request's linked permit, not through the
	    // consultaPrevia argument. Both are the same object only once process has linked them.
	    if (!EloStringUtils.isEmpty(solicitacaoRedeSim.getSolicitacaoAlvara().getProibicao())) {
		obsSolicitacao.append("<br/> -Proibi\u00e7\u00f5es: <br/>");
		obsSolicitacao.append(solicitacaoRedeSim.getSolicitacaoAlvara().getProibicao());
	    }

	    solicitacaoRedeSim.setObservacao(obsSolicitacao.toString());
	} catch (ConsultaPreviaRedeSimException | BaseException e) {
	    logger.error(e.getMessage(), e);
	    throw new ConsultaPreviaRedeSimException("Problema ao montar observa\u00e7\u00e3o da consulta.", e);
	}

    }

    /**
     * Checks the municipal registration and the address, then loads the property record. Each
     * failed check throws an exception that process turns into a typed rejection.
     */
    private void preencherCadastroImobiliario(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoAlvaraEntity consultaPrevia) throws BaseException {
	String inscricaoCadastral = getNuInscricao(consultaPreviaDTO);

	// When the parameter requires it, a missing registration number (null or empty, as returned by
	// getNuInscricao) stops the request before any lookup.
	if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.VALIDA_INSCRICAOMUNICIPAL_CONSULTAPREVIA))
		&& EloStringUtils.isEmpty(inscricaoCadastral)) {
	    throw new CadastroImobiliarioNaoInformadoException("Inscri\u00e7\u00e3o Municipal n\u00e3o informada.");
	}

	Endereco endereco = consultaPreviaDTO.getDados_consulta_previa().getEndereco();

	// The completeness check applies only when an address object is present. It requires street,
	// district, street type, number and CEP to be non-empty, so one blank field is enough to
	// reject.
	if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.VALIDA_ENDERECO_CONSULTAPREVIA))
		&& Objects.nonNull(endereco)
		&& (EloStringUtils.isEmpty(endereco.getDs_endereco()) || EloStringUtils.isEmpty(endereco.getDs_bairro())
			|| EloStringUtils.isEmpty(endereco.getDs_tipo_logradouro()) || EloStringUtils.isEmpty(endereco.getNu_numero())
			|| EloStringUtils.isEmpty(endereco.getCo_cep()))) {
	    throw new EnderecoIncompletoException("As informa\u00e7\u00f5es de endere\u00e7o est\u00e3o incompletas.");
	}

	// For natures outside carregaCadastroImobiliario's list this stores null, and the frontage
	// step then only fills the areas.
	CadastroImobiliarioEntity cadastroImobiliario = carregaCadastroImobiliario(consultaPrevia, inscricaoCadastral);
	consultaPrevia.setCadastroImobiliario(cadastroImobiliario);
    }

    /**
     * Builds the value object from the DTO, including the reuse of the latest permit for the
     * protocol, and lets the permit facade create or refresh the permit from it.
     */
    private SolicitacaoAlvaraEntity inicializarConsultaPrevia(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoRedeSimEntity solicitacaoRedeSim)
	    throws BaseException {

	ConsultaPreviaVo consultaPreviaVo = getConsultaPreviaVo(consultaPreviaDTO, solicitacaoRedeSim);

	return facadeSolicitacaAlvara.iniciaConsultaPrevia(consultaPreviaVo);
    }

    /**
     * Chooses the property frontage used by later zoning checks, then copies used and total area
     * from the address. The area lines read getEndereco() unconditionally, so they expect an
     * address to be present.
     */
    private void preencherDadosImobiliarioTestada(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoAlvaraEntity consultaPrevia) throws BaseException {
	// With generic frontages enabled, the property's principal generic frontage is used and the
	// street matching below is skipped.
	if (UtilsController.isTestadaGenerica() && Objects.nonNull(consultaPrevia.getCadastroImobiliario())) {
	    consultaPrevia.setImobiliarioTestadaGenerica(consultaPrevia.getCadastroImobiliario().getTestadaPrincipalGenerica());
	} else {
	    if (Objects.nonNull(consultaPrevia.getCadastroImobiliario())) {
		// Matching by street is needed only when the property has several frontages and the
		// request moves address or changes area. Otherwise the principal frontage is used
		// directly.
		if (consultaPrevia.getCadastroImobiliario().getTestadas().size() > 1
			&& consultaPrevia.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
		    // Joins street type and street name with a space, for example "Rua" and "das Flores"
		    // giving "Rua das Flores", which is then matched by similarity against the street
		    // table.
		    String logradouroDesc = consultaPreviaDTO.getDados_consulta_previa().getEndereco().getDs_tipo_logradouro() + " "
			    + consultaPreviaDTO.getDados_consulta_previa().getEndereco().getDs_endereco();

		    LogradouroEntity logradouroLocalizado = srvFindEnderecoBySimilarity.findDescricaoLogradouroBySimilarity(logradouroDesc);

		    if (Objects.isNull(logradouroLocalizado)) {
			throw new LogradouroNaoEncontradoException(String.format("O logradouro '%s' n\u00e3o foi localizado na base de dados.", logradouroDesc));
		    }

		    // The first frontage whose street id equals the located street's id is chosen. If none
		    // matches, the frontage stays unset.
		    for (CadastroImobiliarioTestadaEntity testada : consultaPrevia.getCadastroImobiliario().getTestadas()) {
			if (testada.getLogradouro().getId().getLogradouro().equals(logradouroLocalizado.getId().getLogradouro())) {
			    consultaPrevia.setImobiliarioTestada(testada);
			    break;
			}
		    }

		    // A missing frontage is accepted only when the parameter says the general registry
		    // address is used instead.
		    if (!UtilsController.isUtilizaEnderecoCadastroGeral() && Objects.isNull(consultaPrevia.getImobiliarioTestada())) {
			throw new TestadaNaoEncontradaException("Testada n\u00e3o encontrada na base de dados.");
		    }
		} else {
		    consultaPrevia.setImobiliarioTestada(consultaPrevia.getCadastroImobiliario().getTestadaPrincipal());
		}
	    }
	}

	// Empty area strings become zero. A non-numeric value such as "12,5" makes getValorNumerico
	// throw a RuntimeException.
	consultaPrevia
		.setAreaUtilizada(getValorNumerico(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNu_area_utilizada()));
	consultaPrevia.setAreaConstruida(getValorNumerico(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNu_area_total()));

    }

    /**
     * Merges the free questionnaire answers and the risk-classification answers into one list,
     * questionnaire answers first. If both sources are null the list is empty.
     */
    private List<GrauRiscoPergunta> getPerguntasGrauRisco(ConsultaPreviaDTO consultaPreviaDTO) {
	List<GrauRiscoPergunta> perguntas = new ArrayList<>();
	if (Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getQuestionario())) {
	    perguntas.addAll(consultaPreviaDTO.getDados_consulta_previa().getQuestionario().stream().map(GrauRiscoPergunta::of).collect(Collectors.toList()));
	}

	if (Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getClassificacao_risco())) {
	    perguntas.addAll(consultaPreviaDTO.getDados_consulta_previa().getClassificacao_risco().getPergunta_classificacao_risco().stream()
		    .map(GrauRiscoPergunta::of).collect(Collectors.toList()));
	}

	return perguntas;
    }

    /**
     * Only initial, address-change, area-change and activity-change requests get activity
     * processing. Any other nature returns the permit untouched.
     */
    private SolicitacaoAlvaraEntity preencherAtividadesDaSolicitacao(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoAlvaraEntity consultaPrevia)
	    throws BaseException {

	if (!consultaPrevia.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
		NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
	    return consultaPrevia;
	}

	List<ConsultaAtividadeVo> listaConsultaAtividadeVo = getAtividade(consultaPreviaDTO, consultaPrevia);

	// For non-rural properties this runs the restriction and eixo/zoning checks, with manual
	// approval set to false so that the zoning requirement applies.
	if (!isImovelRural(consultaPreviaDTO.getDados_consulta_previa())) {
	    consultaPrevia = consultaCadastroImobiliario(consultaPrevia, Boolean.FALSE);
	}

	// Service-provider and MEI service-provider requests skip the GEO activity lookup and get
	// their activities straight from the DTO through processaAtividadesNaSolicitacaoAlvara.
	if (!consultaPrevia.isSolicitacaoPrestadorServico() && !consultaPrevia.isSolicitacaoMEIPrestador()) {
	    consultaPrevia = consultaAtividade(consultaPrevia, listaConsultaAtividadeVo, consultaPreviaDTO.getDados_consulta_previa().getAtividades(),
		    getPerguntasGrauRisco(consultaPreviaDTO));
	} else {
	    processaAtividadesNaSolicitacaoAlvara(consultaPrevia, consultaPreviaDTO);
	}

	// With GEO integration the permit is saved here, before the observation step, except for
	// service-provider requests.
	if (integradoGeo && !consultaPrevia.isSolicitacaoPrestadorServico()) {
	    consultaPrevia = facadeSolicitacaAlvara.salvarConsultaPrevia(consultaPrevia, true);
	}

	return consultaPrevia;
    }

    /**
     * Answers true only when the list has at least one entry and every CNAE is allowed for MEI
     * providers. A null or empty list gives false.
     */
    public boolean todasAtividadesMeiPrestador(List<ConsultaAtividadeVo> listaConsultaAtividadeVo) throws BaseException {

	if (EloListUtils.safeIsEmpty(listaConsultaAtividadeVo)) {
	    return false;
	}

	for (ConsultaAtividadeVo consultaAtividadeVo : listaConsultaAtividadeVo) {
	    if (cnaeNaoPermitidoParaMeiPrestador(consultaAtividadeVo.getCodigoAtividade())) {
		return false;
	    }
	}
	return true;
    }

    /**
     * The facade is fetched from the Spring context on each call rather than through the injected
     * field.
     */
    public boolean cnaeNaoPermitidoParaMeiPrestador(final String codigoCnae) throws BaseException {
	return !(SpringContext.getBean(FacadeAlteracaoAtividades.class).isCnaePermitidoParaMeiPrestador(codigoCnae));
    }

    /**
     * Gives the permit a registration-type classification the first time it is processed, with a
     * sequence-generated id and a reference point derived from the activities. A permit that
     * already has one keeps it.
     */
    public void adicionarClassificacaoTipoInscricao(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoAlvaraEntity solicitacaoAlvara)
	    throws SolicitacaoAlvaraRedeSimException {

	try {
	    if (solicitacaoAlvara.getClassificacaoTipoInscricao() == null) {

		ClassificacaoTipoInscricaoEntity classificacaoTipoInscricao = new ClassificacaoTipoInscricaoEntity();

		classificacaoTipoInscricao.setIdSolicitacaoAlvara(solicitacaoAlvara);

		classificacaoTipoInscricao.setIdClassificacaoTipoInscricao(facadeTipoInscricao.getSequenceClassificacaoTipoInscricao());

		classificacaoTipoInscricao.setPontoReferencia(getPontoReferencia(consultaPreviaDTO.getDados_consulta_previa().getAtividades()));

		solicitacaoAlvara.setClassificacaoTipoInscricao(classificacaoTipoInscricao);
	    }
	} catch (BaseException e) {
	    throw new SolicitacaoAlvaraRedeSimException("Falha ao carregar a classifica\u00e7\u00e3o tipo inscri\u00e7\u00e3o", e.getCause());
	}
    }

    private String getPontoReferencia(List<Atividades> atividades) throws BaseException {
	return facadeRedeSim.getPontoReferencia(atividades);
    }

    /**
     * Parses the address CEP as a number, so a CEP containing a hyphen or spaces throws
     * NumberFormatException.
     */
    private Long getCep(ConsultaPreviaDTO consultaPreviaDTO) {
	return new Long(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getCo_cep());
    }

    /**
     * Null-safe. A missing payload, address, property nature or nature code all give false, and
     * only a code exactly equal to the rural constant gives true.
     */
    private boolean isImovelRural(DadosConsultaPrevia dadosConsultaPrevia) {
	return Optional.ofNullable(dadosConsultaPrevia).map(DadosConsultaPrevia::getEndereco)
		.map(Endereco::getNatureza_imovel)
		.map(Natureza_imovel::getCo_tipo_natureza)
		.map(IMOVEL_RURAL::equals)
		.orElse(Boolean.FALSE);
    }

    /**
     * Returns the property registration number from the address's property nature, or null when
     * the address, the nature or the number is missing or empty.
     */
    public String getNuInscricao(ConsultaPreviaDTO consultaPreviaDTO) {
	if (Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getEndereco())
		&& Objects.nonNull(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel())
		&& !EloStringUtils.isEmpty(consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel().getNu_inscricao())) {

	    return consultaPreviaDTO.getDados_consulta_previa().getEndereco().getNatureza_imovel().getNu_inscricao();
	}

	return null;
    }

    /**
     * Decides between automatic and manual handling of a rejection. When automatic answers are
     * off, the request is saved as not rejected and in analysis. Otherwise
     * enviarSolicitacaoIndeferida performs the rejection.
     */
    private void verificarRespostaAutomatica(SolicitacaoRedeSimEntity solicitacaoRedeSim, IndeferimentoRedeSimException ex) throws BaseException {
	if (!isRespostaConsultaAutomatica()) {
	    solicitacaoRedeSim.setIndeferido(SimNaoEnum.NAO.getShortText());
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
	    facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	} else {
	    enviarSolicitacaoIndeferida(solicitacaoRedeSim, ex.getMotivo());
	}
    }

    /**
     * Records the rejection with the accumulated observation text as its reason and exactly one
     * rejection entity for the motive. The request is saved before the answer is sent, so the
     * answer reads the rejected state.
     */
    private void enviarSolicitacaoIndeferida(SolicitacaoRedeSimEntity solicitacaoRedeSim, MotivoIndeferimentoRedeSimEnum motivo) throws BaseException {
	solicitacaoRedeSim.setIndeferido(SimNaoEnum.SIM.getShortText());
	solicitacaoRedeSim.setMotivoIndeferimento(observacaoConsultaPrevia.toString());
	List<IndeferimentoRedeSimEntity> indeferimentos = Lists.newArrayList();
	indeferimentos.add(UtilsController.getIndeferimentoByCodigo(motivo));
	solicitacaoRedeSim.setIndeferimentos(indeferimentos);
	solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla());

	solicitacaoRedeSim.setUsuarioTramitacao("INTEGRASGO");
	solicitacaoRedeSim.setDataTramitacao(new Date());
	facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
	facadeRedeSim.respostaSolicitacaoRedeSim(solicitacaoRedeSim);
    }

    /**
     * Converts an area string to BigDecimal. Null or empty gives zero, for example "150.75" gives
     * 150.75, and unparseable text throws an unchecked exception that names the value.
     */
    public BigDecimal getValorNumerico(String valor) {
	try {
	    return (!EloStringUtils.isEmpty(valor)) ? new BigDecimal(valor) : BigDecimal.ZERO;
	} catch (Exception e) {
	    throw new RuntimeException(String.format("Erro ao converter valor para num\u00e9rico: %s", valor), e);
	}
    }

    /**
     * Prepares the input for starting the permit. The latest permit already stored for this
     * protocol as a consultation is reused, otherwise a new one is created, and it is then
     * refreshed with natures, protocol, exercise year, requester document and business
     * description.
     */
    public ConsultaPreviaVo getConsultaPreviaVo(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoRedeSimEntity solicitacaoRedeSim)
	    throws ConsultaPreviaRedeSimException {
	ConsultaPreviaVo consultaPreviaVo = new ConsultaPreviaVo();

	try {
	    List<SolicitacaoAlvaraEntity> solicitacoesAlvara = facadeSolicitacaAlvara
		    .buscaSolicitacaoAlvaraPorProtocoloRedeSim(consultaPreviaDTO.getDados_consulta_previa().getCo_protocolo_redesim(),
			    Optional.of(TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla()));
	    // Picks the permit with the highest id among the earlier consultations for the protocol,
	    // so reprocessing reuses the newest one instead of creating a duplicate.
	    SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacoesAlvara.stream()
		    .max(Comparator.comparing(SolicitacaoAlvaraEntity::getSolicitacaoAlvara))
		    .orElse(new SolicitacaoAlvaraEntity());

	    consultaPreviaVo.setTipoRequerente(TIPOREQUERENTE);
	    consultaPreviaVo.setNaturezas(getNaturezaEventoConsulta(consultaPreviaDTO.getDados_consulta_previa().getEventos()));
	    // The natures come from the payload's events, mapped and de-duplicated by
	    // getNaturezaEventoConsulta, and are set both on the value object and on the permit.
	    solicitacaoAlvara.setNaturezas(consultaPreviaVo.getNaturezas());
	    solicitacaoAlvara.setProtocoloRedeSim(solicitacaoRedeSim.getProtocolo());
	    solicitacaoAlvara.setEfetivado(SimNaoEnum.NAO.getShortText());
	    solicitacaoAlvara.setExercicio(getExercicioAtual());
	    solicitacaoAlvara.setCpfCnpjConsulta(consultaPreviaDTO.getDados_consulta_previa().getSolicitante().getNu_cpf());
	    solicitacaoAlvara.setDescricaoAtividades(consultaPreviaDTO.getDados_consulta_previa().getDs_objeto_social());

	    // Non-initial requests concern an existing company, so the CNPJ is passed on. A
	    // 13-character CNPJ gets one leading zero, for example "1234567000189" becoming
	    // "01234567000189". The padded value is also written back into the DTO copy.
	    if (!solicitacaoAlvara.isNaturezaInicial()) {
		if (consultaPreviaDTO.getDados_consulta_previa().getNu_cnpj().length() == 13) {
		    String cnpj = "0".concat(consultaPreviaDTO.getDados_consulta_previa().getNu_cnpj());
		    consultaPreviaDTO.getDados_consulta_previa().setNu_cnpj(cnpj);
		}
		consultaPreviaVo.setCpfCnpj(consultaPreviaDTO.getDados_consulta_previa().getNu_cnpj());
	    }
	    consultaPreviaVo.setSolicitacaoAlvara(solicitacaoAlvara);

	    return consultaPreviaVo;
	} catch (Exception e) {
	    throw new ConsultaPreviaRedeSimException("Problema ao iniciar solicita\u00e7\u00e3o de alvar\u00e1", e);
	}

    }

    /**
     * Automatic rejection is on whenever the parameter has a value that SimNaoEnum does not read
     * as "no". An empty value means off, and any other non-"no" value means on.
     */
    private boolean isRespostaConsultaAutomatica() throws BaseException {
	String valorParam = UtilsController.getParametro(ParametroAlvaraEnum.RESPOSTA_AUTOMATICA_DE_INDEFERIMENTO_CONSULTA).getValor();

	if (!EloStringUtils.isEmpty(valorParam) && !SimNaoEnum.equalNao(valorParam)) {
	    return Boolean.TRUE;
	}

	return Boolean.FALSE;
    }

    /**
     * Loads the consultation stored for the protocol or creates a new one in analysis, keeping the
     * raw JSON of the payload, the requester CPF, the company CNPJ, the events and the request
     * time. Either way the record is saved and the saved instance is returned.
     */
    private SolicitacaoRedeSimEntity getSolicitacaoRedeSim(ConsultaPreviaDTO consultaPreviaDTO) throws BaseException {
	SolicitacaoRedeSimEntity solicitacaoRedeSim = facadeRedeSim.getConsultaRedeSim(consultaPreviaDTO.getDados_consulta_previa().getCo_protocolo_redesim(),
		TipoSolicitacaoRedeSimEnum.CONSULTA);

	if (solicitacaoRedeSim == null) {
	    solicitacaoRedeSim = new SolicitacaoRedeSimEntity();
	    solicitacaoRedeSim.setSituacao(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
	    solicitacaoRedeSim.setArquivoConsulta(new Gson().toJson(consultaPreviaDTO));
	    solicitacaoRedeSim.setTipo(TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla());
	    solicitacaoRedeSim.setProtocolo(consultaPreviaDTO.getDados_consulta_previa().getCo_protocolo_redesim());
	    // The Optional chains let a payload without a solicitante or CNPJ still produce a record,
	    // with those fields null.
	    solicitacaoRedeSim.setCpfSolicitante(Optional.ofNullable(consultaPreviaDTO.getDados_consulta_previa()).map(DadosConsultaPrevia::getSolicitante)
		    .map(Solicitante::getNu_cpf).orElse(null));
	    solicitacaoRedeSim.setCnpjEmpresa(Optional.ofNullable(consultaPreviaDTO.getDados_consulta_previa()).map(DadosConsultaPrevia::getNu_cnpj).orElse(null));
	    solicitacaoRedeSim.setEventos(getEventos(consultaPreviaDTO));
	    solicitacaoRedeSim.setDataSolicitacao(new Date());

	    solicitacaoRedeSim.setResposta(SimNaoEnum.NAO.getShortText());
	    solicitacaoRedeSim.setIndeferido(SimNaoEnum.NAO.getShortText());
	}

	return facadeRedeSim.salvarSolicitacaoRedeSim(solicitacaoRedeSim);
    }

    /**
     * True only if every nature of the permit is active for the given registration type. A permit
     * with no natures gives true, and the first inactive nature stops the loop.
     */
    public boolean validarAlteracaoAlvaraTipoInscricaoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity,
	    TipoInscricaoAlvaraEntity tipoInscricao)
	    throws BaseException {
	for (NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao : solicitacaoAlvaraEntity.getNaturezas()) {

	    if (!(SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class)
		    .isNaturezaSolicitacaoTipoInscricaoAtiva(naturezaSolicitacao.getCodigo(), tipoInscricao))) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Delegates to the permit facade bean fetched from the Spring context to load the registry
     * data into the permit.
     */
    public SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
	return (SpringContext.getBean(FacadeSolicitacaoAlvara.class)).carregaDadosCadastroNaSolicitacao(solicitacao);
    }

    /**
     * Builds one lookup entry per payload activity, or for MEI permits the possibly several MEI
     * activities behind each CNAE. Every entry is marked with situation "I" and with whether the
     * payload marks it as principal.
     */
    public List<ConsultaAtividadeVo> getAtividade(ConsultaPreviaDTO consultaPreviaDTO, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
	List<ConsultaAtividadeVo> listaConsultaVo = Lists.newArrayList();
	for (Atividades atividadeItem : consultaPreviaDTO.getDados_consulta_previa().getAtividades()) {
	    if (solicitacao.isSolicitacaoMEI()) {
		listaConsultaVo.addAll(getAtividadeMei(solicitacao, atividadeItem));
	    } else {
		ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
		consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
		// The CNAE is stripped to digits before lookup, so "4711-3/02" is searched as "4711302".
		consultaAtividadeVo.setCodigoAtividade(atividadeItem.getCo_cnae().replaceAll(REGEX_FIND_NAO_DIGITOS, ""));
		consultaAtividadeVo.setAtividadeSelecionada(facadeAlteracaoAtividades.consultaAtividadePorCodigo(consultaAtividadeVo));
		consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");

		if (atividadeItem.isIs_atividade_principal()) {
		    consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.SIM.getShortText());
		} else {
		    consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.NAO.getShortText());
		}
		listaConsultaVo.add(consultaAtividadeVo);
	    }

	}
	
	// If any unit type of the payload is an administrative office, every entry gets the
	// office-only option, not just the ones tied to that unit.
	boolean somenteEscritorio = consultaPreviaDTO.getDados_consulta_previa().getTipo_unidade()
		.stream()
		.anyMatch(tipoUnidade -> tipoUnidade.getCo_tipo_unidade() == TipoDeUnidadeEnum.ESCRITORIO_ADM.getCodigo());
	
	listaConsultaVo.forEach(atividade -> atividade.setOpcaoSomenteEscritorio(somenteEscritorio));

	return listaConsultaVo;
    }

    /**
     * Expands one payload CNAE into the MEI activities registered for it. Each activity keeps its
     * own code but inherits the principal flag of the payload item. An unknown CNAE yields an
     * empty list.
     */
    private List<ConsultaAtividadeVo> getAtividadeMei(SolicitacaoAlvaraEntity solicitacao, Atividades atividadeItem) throws BaseException {

	String codigoCnae = EloStringUtils.somenteNumeros(atividadeItem.getCo_cnae());

	List<ConsultaAtividadeVo> listaConsultaVo = Lists.newArrayList();

	List<Atividade> atividadesMei = facadeAlteracaoAtividades.consultaAtividadeMeiPorCnae(codigoCnae, SimNaoEnum.getNaoShortText());

	for (Atividade atividade : atividadesMei) {
	    ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
	    consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
	    consultaAtividadeVo.setCodigoAtividade(atividade.getCodigo());
	    consultaAtividadeVo.setAtividadeSelecionada(atividade);
	    consultaAtividadeVo.getAtividadeSelecionada().setSituacao("I");

	    if (atividadeItem.isIs_atividade_principal()) {
		consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.SIM.getShortText());
	    } else {
		consultaAtividadeVo.getAtividadeSelecionada().setPrincipal(SimNaoEnum.NAO.getShortText());
	    }
	    listaConsultaVo.add(consultaAtividadeVo);
	}

	return listaConsultaVo;
    }

    /**
     * Maps the solicitation's RedeSim events to permit natures without duplicates. If any
     * address-change event points outside the entity's municipality, the whole result is an empty
     * list.
     */
    public List<NaturezaSolicitacaoAlvaraEntity> getNaturezaEventoSolicitacao(DadosSolicitacao dadosSolicitacao) throws BaseException {

	List<NaturezaSolicitacaoAlvaraEntity> naturezas = Lists.newArrayList();

	List<EventoRedeSimEntity> eventosRedeSim = facadeRedeSim.getEventoRedeSim(dadosSolicitacao.getEventos_redesim());

	// The checked exception from the municipality check cannot escape the lambda, so it is wrapped
	// in a RuntimeException and reaches the caller unchecked.
	boolean mudancaParaForaDoMunicipio = eventosRedeSim.stream().anyMatch(evento -> {
	    try {
		return !verificaEventoMudancaEnderecoParaMunicipioDaEntidade(evento, dadosSolicitacao);
	    } catch (SolicitacaoAlvaraRedeSimException e) {
		throw new RuntimeException(e);
	    }
	});
	if (mudancaParaForaDoMunicipio) {
	    return new ArrayList<>();
	}

	if (!EloListUtils.safeIsEmpty(eventosRedeSim)) {
	    for (EventoRedeSimEntity evento : eventosRedeSim) {
		if (!EloStringUtils.isEmpty(evento.getSigla())
			&& !EloStringUtils.isEmpty(evento.getSigla())
			&& !isEventoJaAdicionado(naturezas, evento)) {
		    naturezas.add(facadeSolicitacaAlvara.getNatureza(evento.getSigla()));
		}
	    }
	}
	return naturezas;
    }

    /**
     * Maps consultation events to permit natures in event order, skipping events with an empty
     * code and natures already present. Example: two events whose codes map to the same nature
     * code produce one entry.
     */
    public List<NaturezaSolicitacaoAlvaraEntity> getNaturezaEventoConsulta(final List<Evento> eventos) throws BaseException {

	List<NaturezaSolicitacaoAlvaraEntity> naturezas = Lists.newArrayList();

	List<EventoRedeSimEntity> eventosRedeSim = facadeRedeSim.getEventoRedeSim(eventos);

	if (!EloListUtils.safeIsEmpty(eventosRedeSim)) {
	    for (EventoRedeSimEntity evento : eventosRedeSim) {
		if (!EloStringUtils.isEmpty(evento.getSigla()) && !isEventoJaAdicionado(naturezas, evento)) {
		    naturezas.add(facadeSolicitacaAlvara.getNatureza(evento.getSigla()));
		}
	    }
	}
	return naturezas;
    }

    /**
     * Takes the entity's IBGE city code, passes it to pad with a target length one less than its
     * own, and compares the result case-insensitively with the company's municipality code
     * converted to text.
     */
    public boolean isMudancaEnderecoParaMunicipioDaEntidade(DadosSolicitacao dadosSolicitacao) throws BaseException {
	// Compara o código IBGE da empresa com o da entidade sem o dígito verificador
	Long codigoIbgeEntidade = facadeEntidade.buscarEntidadePrincipal().getLogradouro().getId().getCidade().getCodigoIBGE();
	String codigoIbgeSemDigitoVerificador = EloStringUtils.pad(codigoIbgeEntidade.toString(), PadOption.RIGHT,
		codigoIbgeEntidade.toString().length() - 1);
	String codIbge = String.valueOf(dadosSolicitacao.getEmpresa().getEndereco().getCo_municipio());
	return codIbge.equalsIgnoreCase(codigoIbgeSemDigitoVerificador);
    }

    /**
     * Only events 209 and 210 are checked against the entity's municipality. Every other event
     * counts as within the municipality and returns true.
     */
    private boolean verificaEventoMudancaEnderecoParaMunicipioDaEntidade(EventoRedeSimEntity evento, DadosSolicitacao dadosSolicitacao)
	    throws SolicitacaoAlvaraRedeSimException {
	try {

	    if (Arrays.asList(RedeSimEventoEnum.EVENTO_209.getCodigo(), RedeSimEventoEnum.EVENTO_210.getCodigo()).contains(evento.getEvento())) {
		return isMudancaEnderecoParaMunicipioDaEntidade(dadosSolicitacao);
	    }
	} catch (BaseException e) {
	    throw new SolicitacaoAlvaraRedeSimException("Falha ao carregar o c\u00f3digo do Ibge da Entidade");
	}
	return Boolean.TRUE;
    }

    /**
     * Compares by nature code, resolving the event's nature again for each entry already in the
     * list.
     */
    private boolean isEventoJaAdicionado(List<NaturezaSolicitacaoAlvaraEntity> naturezas, EventoRedeSimEntity evento) throws BaseException {
	if (!EloListUtils.safeIsEmpty(naturezas)) {
	    for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
		boolean jaAdicionado = facadeSolicitacaAlvara.getNatureza(evento.getSigla()).getCodigo().equals(natureza.getCodigo());
		if (jaAdicionado) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * For initial, address-change and activity-change natures a property record must exist, and a
     * missing, non-numeric or unknown code throws. Other natures, including area change alone,
     * return null without any lookup.
     */
    public CadastroImobiliarioEntity carregaCadastroImobiliario(SolicitacaoAlvaraEntity solicitacao, String codigoImobiliario) throws BaseException {
	if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
		NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
	    CadastroImobiliarioEntity cadastros = getCadastroImobiliarioEntityByCodigoImobiliario(codigoImobiliario);
	    if (Objects.nonNull(cadastros)) {
		return cadastros;
	    } else {
		throw new CadastroImobiliarioNaoEncontradoException("Cadastro Imobili\u00e1rio n\u00e3o encontrado ou n\u00e3o informado.");
	    }
	} else {
	    return null;
	}
    }

    /**
     * Looks up by code or cadastral registration, so one number can match several records. Zero
     * matches and two or more matches both throw the not-found exception, each with its own
     * message, and only exactly one record is returned.
     */
    private CadastroImobiliarioEntity getCadastroImobiliarioEntityByCodigoImobiliario(String codigoImobiliario) throws BaseException {
	// Empty or non-numeric codes return null here, which the caller then reports as not found.
	if (!EloStringUtils.isEmpty(codigoImobiliario) && StringUtils.isNumeric(codigoImobiliario)) {
	    List<CadastroImobiliarioEntity> cadastros = facadeCadastroImobiliario.getCadastroImobiliarioPorCodigoOuInscricaoCadastral(codigoImobiliario);
	    if (EloListUtils.safeIsEmpty(cadastros)) {
		throw new CadastroImobiliarioNaoEncontradoException("Cadastro Imobili\u00e1rio n\u00e3o encontrado ou n\u00e3o informado.");
	    } else if (cadastros.size() > 1) {
		throw new CadastroImobiliarioNaoEncontradoException("Existem 2 (dois) ou mais registros para o n\u00famero informado,"
			+ " favor refazer a consulta informando o cadastro imobili\u00e1rio correto.");
	    }
	    return cadastros.stream().findFirst().get();
	}
	return null;
    }

    /**
     * When the property has a restriction or exemption, indeferir throws a rejection, so this
     * method returns only when there is no restriction, and then returns false.
     */
    private boolean existeRestricaoIsencao(final CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {

	boolean temRestricao = facadeCadastroImobiliario.verificaRestricaoIsencaoImobiliario(cadastroImobiliario);
	if (temRestricao) {
	    this.indeferir(MotivoIndeferimentoRedeSimEnum.CADASTRO_IMOBILIARIO_INVALIDO,
		    "Cadastro Imobili\u00e1rio Selecionado N\u00e3o \u00e9  V\u00e1lido para Solicita\u00e7\u00e3o de Alvar\u00e1! ");
	}
	return temRestricao;
    }

    /**
     * Adds a non-empty observation to the accumulated rejection text and always throws, so callers
     * never continue past it.
     */
    private void indeferir(MotivoIndeferimentoRedeSimEnum motivo, String observacao) throws BaseException {
	if (!EloStringUtils.isEmpty(observacao)) {
	    observacaoConsultaPrevia.append(observacao).append("\n");
	}
	throw new IndeferimentoRedeSimException(motivo, observacao);
    }

    /**
     * In simplified RedeSim integration mode every check is skipped and the permit comes back
     * unchanged.
     */
    public SolicitacaoAlvaraEntity consultaCadastroImobiliario(SolicitacaoAlvaraEntity solicitacao, boolean deferimentoManual) throws BaseException {
	if (!UtilsController.isIntegracaoSimplificadaRedeSim()) {
	    // The restriction check covers only address-change and initial requests, and its failure
	    // surfaces as an IndeferimentoRedeSimException.
	    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
		existeRestricaoIsencao(solicitacao.getCadastroImobiliario());
	    }

	    // Without GEO integration, and outside manual approval, the chosen frontage must carry an
	    // eixo or a zoning. Otherwise a property exception is thrown, which process treats as a
	    // generic failure and leaves the request in analysis.
	    if (!integradoGeo && !isEixoOuZonaPreenchido(solicitacao) && !deferimentoManual) {
		throw new CadastroImobiliarioException("N\u00e3o existe a configura\u00e7\u00e3o de eixo ou zoneamento na testada do cadastro imobili\u00e1rio!");
	    }
	}
	return solicitacao;
    }

    private boolean isEixoOuZonaPreenchido(SolicitacaoAlvaraEntity solicitacao) {
	return solicitacao.isPossuiEixoNaTestada() || solicitacao.isPossuiZoneamentoNaTestada();
    }

    /**
     * The configured Groovy script is parsed once per source on the shared static shell, and its
     * method is invoked directly with the arguments. It must
     * define verifyGrauRisco(atividades, perguntas) and receives the same list objects used by the
     * callers. When no script is configured, this does nothing.
     */
    private void preencheGrauRiscoQuestionario(final List<Atividades> atividades, final List<GrauRiscoPergunta> perguntas) throws BaseException {
	// The script record is looked up on every call. Only the parse is cached.
	ScriptAlvaraEntity scriptGrauRiscoQuestionario = SpringContext.getBean(FacadeScriptAlvara.class).findByTipo(TipoScriptAlvaraEnum.GRAU_RISCO_QUESTIONARIO);
	if (Objects.nonNull(scriptGrauRiscoQuestionario)) {
	    Script scriptGrauRisco = SCRIPTS.computeIfAbsent(scriptGrauRiscoQuestionario.getCodigoFonte(), SHELL::parse);
	    scriptGrauRisco.invokeMethod("verifyGrauRisco", new Object[] { atividades, perguntas });
	}
    }

    /**
     * Sets each payload activity's risk grade from the CNAE table, using digit-only codes for the
     * batch load and a case-insensitive match. Activities whose CNAE is not found keep their
     * current grade.
     */
    private void preencheGrauRiscoAtividades(final List<Atividades> atividades) throws BaseException {
	final List<String> codigosCnaes = atividades.stream().map(atividade -> atividade.getCo_cnae().replaceAll(REGEX_FIND_NAO_DIGITOS, ""))
		.collect(Collectors.toList());
	final List<CnaeEntity> cnaes = facadeAtividadeCnae.carregarCnaesPorCodigoCnae(codigosCnaes);
	atividades.forEach(atividade -> cnaes.stream().filter(cnae -> cnae.getCodigo().equalsIgnoreCase(atividade.getCo_cnae().replaceAll(REGEX_FIND_NAO_DIGITOS, "")))
		.findFirst().ifPresent(cnae -> atividade.setGrauRisco(cnae.getGrauRisco())));
    }

    /**
     * Chooses, among the activities' grades recognized by GrauDeRiscoEnum, the one with the lowest
     * index. If none is recognized, including when the list is empty, the economic-freedom grade
     * is used. Example: grades with indices 2 and 0 give the one with index 0.
     */
    private String getGrauRiscoFromAtividades(final List<Atividades> atividades) {
	return atividades.stream().map(Atividades::getGrauRisco).map(GrauDeRiscoEnum::fromString).filter(Objects::nonNull)
		.min(Comparator.comparing(GrauDeRiscoEnum::getIndice)).orElse(GrauDeRiscoEnum.RISCO_LIBERDADE_ECONOMICA).getSigla();
    }

    /**
     * Queries each activity on the activity service, collecting responses, the highest tax code
     * and de-duplicated prohibitions. It then stores tax, activities, exigências and risk grade on
     * the permit. A response that is not permitted stops the loop through indeferir.
     */
    public SolicitacaoAlvaraEntity consultaAtividade(SolicitacaoAlvaraEntity solicitacao, List<ConsultaAtividadeVo> listaConsultaAtividadeVo,
	    List<Atividades> atividades, List<GrauRiscoPergunta> perguntas) throws BaseException {
	try {
	    Integer codTaxa = null;

	    List<Atividade> listaAtividade = new ArrayList<Atividade>();

	    List<RetornoConsultaAtividade> listaRetornoConsultaAtividade = new ArrayList<RetornoConsultaAtividade>();

	    List<String> listaProibicao = new ArrayList<String>();

	    for (ConsultaAtividadeVo consultaAtividadeVo : listaConsultaAtividadeVo) {
		consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
		RetornaAtividadeResponse resposta = facadeAlteracaoAtividades.consultarAtividade(consultaAtividadeVo);

		// A null response contributes nothing to tax, exigências or prohibitions, but the entry's
		// activity list is still added below.
		if (Objects.nonNull(resposta)) {
		    Integer respostaTaxa = resposta.getRetornoConsultaAtividade().getAtividade().getCodigoDeTaxa();
		    listaRetornoConsultaAtividade.add(resposta.getRetornoConsultaAtividade());

		    // Keeps the largest tax code seen. Example: responses with 3, 7 and 5 leave codTaxa at
		    // 7.
		    if (codTaxa == null) {
			codTaxa = respostaTaxa;
		    } else if (respostaTaxa.intValue() > codTaxa.intValue()) {
			codTaxa = respostaTaxa;
		    }

		    this.validaRespostaGeo(resposta);
		    
		    this.preencherProibicoesSolicitacao(solicitacao, resposta, listaProibicao);
		}

		listaAtividade.addAll(consultaAtividadeVo.getListaAtiv());
	    }

	    // Prohibitions are joined with HTML line breaks. With none, the permit's existing
	    // prohibition value is left as is.
	    if (!listaProibicao.isEmpty()) {
		solicitacao.setProibicao(String.join(QUEBRA_LINHA, listaProibicao));
	    }

	    solicitacao.setTaxaLocalizacao(codTaxa);
	    // Activity rows are created only when the permit has none, so reprocessing a reused permit
	    // keeps its earlier rows.
	    if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
		solicitacao.setSolicitacaoAlvaraAtividades(facadeAlteracaoAtividades.atribuiValoresSolicitacaoAtividade(solicitacao, listaAtividade));
	    }

	    solicitacao.setExigencias(srvVerificaExigenciaCnae.verificaExigenciasNovoGeo(listaRetornoConsultaAtividade));
	    // With the risk-integration parameter on, grades come from the CNAE table and then the
	    // configured script, which may adjust them using the answers. Otherwise the permit derives
	    // its grade from the activities returned by the service.
	    if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GRAURISCO_INTEGRACAO))) {
		this.preencheGrauRiscoAtividades(atividades);
		this.preencheGrauRiscoQuestionario(atividades, perguntas);
		solicitacao.setGrauRisco(this.getGrauRiscoFromAtividades(atividades));
	    } else {
		solicitacao.atribuirGrauRisco(listaAtividade);
	    }
	    return solicitacao;
	} catch (AtividadeNaoConfiguradaException ae) {
	    throw new AtividadeNaoConfiguradaException(ae.getMessage(), ae.getCause());
	} catch (AtividadeNaoPermitidaException anpe) {
	    throw new AtividadeNaoPermitidaException(anpe.getMessage());
	} catch (ConfiguracaoTestadaException cte) {
	    throw new ConfiguracaoTestadaException(cte.getMessage());
	} catch (IndeferimentoRedeSimException ire) {
	    throw ire;
	} catch (BaseException e) {
	    throw new SolicitacaoInconsistenteException(e.getMessage());
	}

    }

    /**
     * Adds up to two texts to the prohibition list: the GEO decision's observation description and
     * the response's prohibition reasons. Empty texts and texts already present, compared ignoring
     * case, are skipped, so "Uso proibido" followed by "USO PROIBIDO" keeps only the first.
     */
    private void preencherProibicoesSolicitacao(SolicitacaoAlvaraEntity solicitacao, RetornaAtividadeResponse resposta,
	    List<String> listaProibicao) {
	Optional.ofNullable(resposta.getRetornoConsultaAtividade().getDecisao())
		.map(DecisaoGeo::getObservacao)
		.filter(Objects::nonNull)
		.map(ObservacaoGeo::getDescricao)
		.filter(descricao -> !EloStringUtils.isEmpty(descricao))
		.filter(descricao -> listaProibicao.stream().noneMatch(descricao::equalsIgnoreCase))
		.ifPresent(listaProibicao::add);
		
	Optional.ofNullable(resposta.getRetornoConsultaAtividade().getMotivosProibicao())
		.filter(motivos -> !EloStringUtils.isEmpty(motivos))
		.filter(motivos -> listaProibicao.stream().noneMatch(motivos::equalsIgnoreCase))
		.ifPresent(listaProibicao::add);
    }

    /**
     * A not-permitted activity becomes an ATIVIDADE_NAO_PERMITIDA rejection whose text is the
     * response's prohibition reasons. consultaAtividade rethrows it unchanged.
     */
    private void validaRespostaGeo(RetornaAtividadeResponse resposta) throws BaseException {
	if(!resposta.getRetornoConsultaAtividade().isAtividadePermitida()){
	    indeferir(MotivoIndeferimentoRedeSimEnum.ATIVIDADE_NAO_PERMITIDA, resposta.getRetornoConsultaAtividade().getMotivosProibicao());
	}		
    }

    /**
     * Exercise year of the current tax entity, stored on the permit as its exercise.
     */
    private Long getExercicioAtual() throws BaseException {
	return facadeEntidade.getEntidade().getId().getExercicioTributacao().getExercicio();
    }

    /**
     * Resolves the payload events into RedeSim event entities. A facade failure becomes a
     * consultation exception without the original cause.
     */
    protected List<EventoRedeSimEntity> getEventos(ConsultaPreviaDTO consultaPreviaDTO) throws ConsultaPreviaRedeSimException {
	List<EventoRedeSimEntity> eventos = Lists.newArrayList();
	try {
	    eventos = facadeRedeSim.getEventoRedeSim(consultaPreviaDTO.getDados_consulta_previa().getEventos());
	    return eventos;
	} catch (BaseException e) {
	    throw new ConsultaPreviaRedeSimException("Ocorreu uma falha ao carregar os eventos.");
	}
    }

    /**
     * Queried once at the start of each process call and cached in the integradoGeo field for the
     * rest of that call.
     */
    private boolean integradoGeo() throws BaseException {
	return facadeEntidade.verificaIntegradoGeo();
    }

    /**
     * Text of the configured rural-property rejection message, used by process in place of the
     * property-record error for rural addresses.
     */
    private String getParamImovelRuralIrregular() throws BaseException {
	return UtilsController.getParametroAlvara(ParametroAlvaraEnum.MSG_INDEFERIMENTO_IMOVEL_RURAL).getValor();
    }

    /**
     * True when at least one RedeSim record of the given type exists for the protocol, using a
     * filter with only type and protocol set.
     */
    public boolean existeConsultaOuSolicitacaoComProtocolo(String protocolo, TipoSolicitacaoRedeSimEnum tipo) throws BaseException {
	FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder().build();
	filtro.setTipo(tipo.getSigla());
	filtro.setProtocolo(protocolo);
	List<SolicitacaoRedeSimEntity> consultasOuSolicitacoes = facadeRedeSim.carregarListaConsultaRedesim(filtro);

	return !EloListUtils.safeIsEmpty(consultasOuSolicitacoes);
    }

    /**
     * Activity path for service-provider permits. The facade builds the activity rows from the
     * payload. Risk then comes from the CNAE table and questionnaire script only when the
     * parameter is on and the permit is not already high risk. Otherwise it comes from the rows
     * the facade returned.
     */
    public void processaAtividadesNaSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara, ConsultaPreviaDTO consultaPreviaDTO) throws BaseException {
	List<Atividade> listaAtividade = facadeRedeSim.preencherSolcitacaoAlvaraAtividades(solicitacaoAlvara,
		consultaPreviaDTO.getDados_consulta_previa().getAtividades());
	if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GRAURISCO_INTEGRACAO)) && !solicitacaoAlvara.isGrauRiscoAlto()) {
	    List<GrauRiscoPergunta> perguntas = getPerguntasGrauRisco(consultaPreviaDTO);
	    this.preencheGrauRiscoAtividades(consultaPreviaDTO.getDados_consulta_previa().getAtividades());
	    this.preencheGrauRiscoQuestionario(consultaPreviaDTO.getDados_consulta_previa().getAtividades(), perguntas);
	    
	    solicitacaoAlvara.setGrauRisco(this.getGrauRiscoFromAtividades(consultaPreviaDTO.getDados_consulta_previa().getAtividades()));
	} else {
	    solicitacaoAlvara.atribuirGrauRisco(listaAtividade);
	}
    }

    public void setRepositoryEntidadeTributacao(RepositoryEntidadeTributacao repositoryEntidadeTributacao) {
	this.repositoryEntidadeTributacao = repositoryEntidadeTributacao;
    }

    public void setSrvDebitosPortal(SrvDebitosPortal srvDebitosPortal) {
	this.srvDebitosPortal = srvDebitosPortal;
    }

    public void setRepositoryDocumentoAise(RepositoryDocumentoAise repositoryDocumentoAise) {
	this.repositoryDocumentoAise = repositoryDocumentoAise;
    }

    public void setImprimeDocumentoAlvara(ImprimeDocumentoAlvara imprimeDocumentoAlvara) {
	this.imprimeDocumentoAlvara = imprimeDocumentoAlvara;
    }

    public void setFacadeCadastroImobiliario(final FacadeCadastroImobiliario facadeCadastroImobiliario) {
	this.facadeCadastroImobiliario = facadeCadastroImobiliario;
    }

    public void setFacadeAtividadeCnae(final FacadeAtividadeCnae facadeAtividadeCnae) {
	this.facadeAtividadeCnae = facadeAtividadeCnae;
    }

    public void setFacadeTipoInscricao(final FacadeTipoInscricao facadeTipoInscricao) {
	this.facadeTipoInscricao = facadeTipoInscricao;
    }

    public void setSrvVerificaExigenciaCnae(final SrvVerificaExigenciaCnae srvVerificaExigenciaCnae) {
	this.srvVerificaExigenciaCnae = srvVerificaExigenciaCnae;
    }
}
