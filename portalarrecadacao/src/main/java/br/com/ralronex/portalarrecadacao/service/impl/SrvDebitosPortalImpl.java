/*
 * Connects the licence-request portal to two SOAP services, one reached through
 * webServiceTemplateAise and one through webServiceTemplateTributosWeb, to create debts, payment
 * slips and booklets, and computes local fee amounts from repository coefficients. Most remote
 * operations share one shape: log in for a user key, send a request carrying that key, parse the
 * reply, and send a logoff in a finally block. Several entry points call
 * UtilsController.commitTransaction before the remote work and call startTransaction afterwards
 * when it returned TRUE. Fee methods load a base value, may prorate it by the months left in the
 * year and then raise it to a configured minimum. The situation methods close the current
 * mobiliário situation entry and append a new one. The last calculation reply and the last slip
 * reply are kept in instance fields that each call overwrites.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoLaudoVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraCarneException;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.CalculoAlvaraOnline;
import br.com.ralronex.portalarrecadacao.ws.oxm.CalculoAlvaraOnlineEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.CalculoAlvaraOnlineResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.Debito;
import br.com.ralronex.portalarrecadacao.ws.oxm.DebitoListEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraBloquetoEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraBloquetoResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraCarneAlvaraOnlineEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraCarneAlvaraOnlineResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebito;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWeb;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.GeraDebitoWebResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.Item;
import br.com.ralronex.portalarrecadacao.ws.oxm.ListaDebitoEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.ListaDebitoItem;
import br.com.ralronex.portalarrecadacao.ws.oxm.LoginEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.LoginResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.LogoffEnvio;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.vo.DebitoVO;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.exception.LoginWebServiceException;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryFormaCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.xml.transform.stream.StreamSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.oxm.XmlMappingException;
import org.springframework.oxm.castor.CastorMarshaller;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * logger, getEntidadeTributacao and getRepositorySituacaoMobiliarioAlvara are not declared here,
 * so they come from SrvSolicitacaoAlvaraHelperImpl or the types above it.
 */
@EloService("srvDebitosPortal")
public class SrvDebitosPortalImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvDebitosPortal {

	/**
	 * Day of the month used as the due date of laudo debts built in gerarDebitoLaudos.
	 */
	private static final int DIAVENCIMENTOLAUDO = 20;

	/**
	 * Months added to the current month for that due date, so with 1 a laudo debt created in March
	 * falls due on 20 April.
	 */
	private static final int ADDMES = 1;

	/**
	 * Key text that loginWSTributosWeb treats as a failed login, compared ignoring case.
	 */
	private static final String RESPONSE_FALSE = "false";

	/**
	 * Client for login, debt generation and the alvará calculation; its replies carry text in
	 * retorno that castorMarshallerRetorno unmarshals into result objects.
	 */
	@Resource
	private WebServiceTemplate webServiceTemplateAise;

	/**
	 * Client for slips and booklets, with its own login and logoff that are separate from the
	 * other template.
	 */
	@Resource
	private WebServiceTemplate webServiceTemplateTributosWeb;

	@Resource
	private CastorMarshaller castorMarshallerRetorno;

	@Resource
	private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

	@Resource
	private RepositoryDebito repositoryDebito;

	@Resource
	private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;

	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	/**
	 * Last reply received by calculoAlvaraOnline; each call overwrites it, and getResposta exposes
	 * it.
	 */
	private CalculoAlvaraOnlineResposta resposta;

	/**
	 * Last reply received by geraBloquetoWSTributosWeb; each call overwrites it.
	 */
	private GeraBloquetoResposta geraBloquetoResposta;

	@Resource
	private RepositoryDebitoParcela repositoryDebitoParcela;

	@Resource
	private RepositoryCoeficienteCalculo repositoryCoeficienteCalculo;

	@Resource
	private RepositoryFormaCalculo repositoryFormaCalculo;

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	@Resource
	private SrvWebServiceGeoImpl srvWebServiceGeo;

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Autowired
	private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;

	public void setWebServiceTemplateAise(WebServiceTemplate webServiceTemplateAise) {
		this.webServiceTemplateAise = webServiceTemplateAise;
	}

	public void setWebServiceTemplateTributosWeb(WebServiceTemplate webServiceTemplateTributosWeb) {
		this.webServiceTemplateTributosWeb = webServiceTemplateTributosWeb;
	}

	public void setRepositoryParametroEntidadeExercicio(
			RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio) {
		this.repositoryParametroEntidadeExercicio = repositoryParametroEntidadeExercicio;
	}

	public void setRepositoryDebito(RepositoryDebito repositoryDebito) {
		this.repositoryDebito = repositoryDebito;
	}

	public CalculoAlvaraOnlineResposta getResposta() {
		return resposta;
	}

	public void setResposta(CalculoAlvaraOnlineResposta resposta) {
		this.resposta = resposta;
	}

	public GeraBloquetoResposta getGeraBloquetoResposta() {
		return geraBloquetoResposta;
	}

	public void setGeraBloquetoResposta(GeraBloquetoResposta geraBloquetoResposta) {
		this.geraBloquetoResposta = geraBloquetoResposta;
	}

	/**
	 * Sends a calculation request whose userKey the caller must already have set, as
	 * gerarDebitoAlvara does through loginWSAise. The finally block then logs that key off, so the
	 * key cannot be reused after this returns. Any failure, including a cast or unmarshal error,
	 * becomes a SolicitacaoAlvaraException.
	 */
	@Override
	public CalculoAlvaraOnline calculoAlvaraOnline(CalculoAlvaraOnlineEnvio envio) throws SolicitacaoAlvaraException {
		logger.info("******CalculoAlvaraOnline******* " + envio.getCadastroGeral() + " **********");
		// commitTransaction runs before the remote call, and its Boolean result decides in the
		// outer finally whether startTransaction is called, on success and failure alike. The
		// inner finally makes sure the logoff is sent first.
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			try {
				CalculoAlvaraOnlineResposta respostaCalculo = (CalculoAlvaraOnlineResposta) webServiceTemplateAise.marshalSendAndReceive(envio);
				// The reply is stored before parsing, so getResposta holds it even when
				// unmarshalling then fails.
				resposta = respostaCalculo;
				StreamSource source = new StreamSource(new ByteArrayInputStream(respostaCalculo.getRetorno().getBytes()));
				return (CalculoAlvaraOnline) castorMarshallerRetorno.unmarshal(source);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new SolicitacaoAlvaraException("Falha na geração do Débito - " + e.getMessage(), e);
			} finally {
				logoffTemplateAise(envio.getUserKey());
			}
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Sends a logoff for the given key through the Aise template and ignores the reply.
	 */
	private void logoffTemplateAise(String userKey) {
		LogoffEnvio logoffEnvio = new LogoffEnvio();
		logoffEnvio.setUserKey(userKey);
		webServiceTemplateAise.marshalSendAndReceive(logoffEnvio);
	}

	/**
	 * Flattens the parcels of every debt, in list order, into one slip request. For example, two
	 * debts with 3 and 2 parcels produce five entries and a single slip id. A
	 * NumberFormatException, such as a non-numeric slip id, is rethrown with only its message; any
	 * other failure passes on only e.getCause().
	 */
	@Override
	public Integer geraBloquetoAgrupado(List<DebitoEntity> debitos) throws GeraDebitoException, JsonProcessingException {
		List<Debito> listaDebitos = new ArrayList<>();
		try {
			for (DebitoEntity debito : debitos) {
				listaDebitos.addAll(montarListaParcelasWs(debito.getParcelas()));
			}

			String listaDebitoEnvioJson = montarJsonEnvioBloqueto(listaDebitos);

			return geraBloquetoWSTributosWeb(listaDebitoEnvioJson);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Falha na geração do Bloqueto: " + e.getMessage());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Falha na geração do Bloqueto: " + e.getMessage(), e.getCause());
		}
	}

	/**
	 * Follows the same flow as geraBloquetoAgrupado, but for an explicit list of parcels.
	 */
	@Override
	public Integer geraBloqueto(List<DebitoParcelaEntity> parcelas) throws GeraDebitoException {
		try {
			List<Debito> listaDebitos = montarListaParcelasWs(parcelas);

			String listaDebitoEnvioJson = montarJsonEnvioBloqueto(listaDebitos);

			return geraBloquetoWSTributosWeb(listaDebitoEnvioJson);
		} catch (NumberFormatException e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Falha na geração do Bloqueto: " + e.getMessage());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Falha na geração do Bloqueto", e.getCause());
		}
	}

	/**
	 * Logs in as the integration user, sends the JSON list and reads the slip id as the text after
	 * the last '=' in retorno. A reply of a=b=42 yields 42, and a reply without '=' is parsed
	 * whole. Login happens before the try, so a failed login sends no logoff; after a successful
	 * login, the logoff is sent even if the call or the parse fails.
	 */
	private Integer geraBloquetoWSTributosWeb(String listaDebitoEnvioJson) throws LoginWebServiceException {
		Integer idBloqueto = null;
		GeraBloquetoEnvio envio;
		String userKey = loginWSTributosWeb(getUsuarioIntegraSGO().getUsuario(), getUsuarioIntegraSGO().getSenha());
		try {
			envio = new GeraBloquetoEnvio();
			envio.setUserKey(userKey);
			envio.setListaDebito(listaDebitoEnvioJson);

			GeraBloquetoResposta respostaBloqueto = (GeraBloquetoResposta) webServiceTemplateTributosWeb.marshalSendAndReceive(envio);
			geraBloquetoResposta = respostaBloqueto;
			String retorno[] = respostaBloqueto.getRetorno().split("=");
			idBloqueto = Integer.parseInt(retorno[retorno.length - 1]);
		} finally {
			LogoffEnvio logoffEnvio = new LogoffEnvio();
			logoffEnvio.setUserKey(userKey);
			webServiceTemplateTributosWeb.marshalSendAndReceive(logoffEnvio);
		}
		return idBloqueto;
	}

	/**
	 * Wraps the debts in the nested envelope the slip service reads: ListaDebitoEnvio holds
	 * ListaDebitoItem, which holds Item, which carries the list both directly and inside
	 * DebitoListEnvio. DebitoListEnvio.length is the list size, while Item.length stays 1. The uid
	 * and className values are fixed literals sent unchanged on every call.
	 */
	private String montarJsonEnvioBloqueto(List<Debito> listaDebitos) throws JsonProcessingException {
		DebitoListEnvio debitoListEnvio = new DebitoListEnvio();
		debitoListEnvio.setSource(listaDebitos);
		debitoListEnvio.setUid("F176E2E3-6DCE-DEF4-0842-D7F1098F2FFE");
		debitoListEnvio.setLength(listaDebitos.size());

		Item items = new Item();
		items.setFilterFunction(null);
		items.setSort(null);
		items.setList(debitoListEnvio);
		items.setLength(1);
		items.setListaDebitos(listaDebitos);

		ListaDebitoItem listaDebitoItem = new ListaDebitoItem();
		listaDebitoItem.setItems(items);

		ListaDebitoEnvio listaDebitoEnvio = new ListaDebitoEnvio();
		listaDebitoEnvio.setClassName("TTransportList");
		listaDebitoEnvio.setFreeObjectsOnClear(true);
		listaDebitoEnvio.setList(listaDebitoItem);

		// A new ObjectMapper is created on each call and serializes the envelope with default
		// settings.
		ObjectMapper mapper = new ObjectMapper();

		String listaDebitoEnvioJson = "";
		listaDebitoEnvioJson = mapper.writeValueAsString(listaDebitoEnvio);
		return listaDebitoEnvioJson;
	}

	/**
	 * Maps each parcel to one Debito in the same order, reading exercise, entity, registry,
	 * subdivision, payer and guide through the parcel's nested keys. A null anywhere along those
	 * chains throws NullPointerException, which the callers wrap in GeraDebitoException. An empty
	 * input yields an empty list.
	 */
	private List<Debito> montarListaParcelasWs(List<DebitoParcelaEntity> parcelas) {
		List<Debito> listaDebitos = new ArrayList<Debito>();
		for (DebitoParcelaEntity parcela : parcelas) {
			Debito debitoWs = new Debito();
			debitoWs.setExercicio(parcela.getId().getDebito().getId().getGuiaRecolhimento().getId()
					.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio().intValue());
			debitoWs.setDescricaoSituacao(parcela.getSituacaoDebito().getDescricao());
			// Every entry is flagged both to emit a slip and as marked.
			debitoWs.setEmiteBloqueto(true);
			debitoWs.setValor(parcela.getValorParcela());
			debitoWs.setNome(parcela.getId().getDebito().getId().getCadastroGeral().getPessoa().getNome());
			debitoWs.setEntidade(parcela.getId().getDebito().getId().getGuiaRecolhimento().getId()
					.getEntidadeTributacao().getId().getEntidade().getId().intValue());
			debitoWs.setCadastroGeral(parcela.getId().getDebito().getId().getCadastroGeral().getId().getCodigo()
					.intValue());
			debitoWs.setSubDivida(parcela.getId().getDebito().getId().getSubdivida().intValue());
			debitoWs.setPessoa(
					parcela.getId().getDebito().getId().getCadastroGeral().getPessoa().getId().intValue());
			debitoWs.setGuiaRecolhimento(parcela.getId().getDebito().getId().getGuiaRecolhimento().getId()
					.getGuiaRecolhimento().intValue());
			debitoWs.setMx_internal_uid("E83BF797-6F7C-36CE-316F-D7F109970323");
			debitoWs.setDescricaoGuia(parcela.getId().getDebito().getId().getGuiaRecolhimento().getDescricao());
			debitoWs.setClassName("TDebitosEmAbertosVO");
			debitoWs.setMarcado(true);
			debitoWs.setSituacao(parcela.getSituacaoDebito().getDescricaoAbreviada());
			debitoWs.setTipoCadastro(
					parcela.getId().getDebito().getId().getCadastroGeral().getId().getTipo().intValue());
			debitoWs.setParcela(parcela.getId().getParcela().intValue());
			debitoWs.setVencimento(
					EloDateUtils.toAnsiDateString(parcela.getDataVencimento(), "dd-MM-yyyy"));

			listaDebitos.add(debitoWs);
		}
		return listaDebitos;
	}

	/**
	 * Builds a debt request with interest, fine and correction fixed at 0.0, so only
	 * valorPrincipal is charged when the debt is created. A null exercicio, tipoCadastro or
	 * solicitacaoAlvara leaves the matching request field unset. The request is then sent through
	 * geraDebitoWSAise.
	 */
	@Override
	public GeraDebito geraDebito(String usuario, String senha, Long exercicio, Long tipoCadastro, Long cadastroGeral,
			Long solicitacaoAlvara, String cnpjCpf, Integer guiaRecolhimento, String receita, Double valorPrincipal,
			String telaOrigem, String observacao, Date dataVencimento) throws BaseException, IOException {

		DebitoVO debitoVo = new DebitoVO();
		debitoVo.setExercicio(exercicio);
		debitoVo.setTipoCadastro(tipoCadastro);
		debitoVo.setCadastroGeral(cadastroGeral.toString());
		debitoVo.setGuiaRecolhimentoAise(guiaRecolhimento.longValue());

		GeraDebitoEnvio envio = new GeraDebitoEnvio();

		if (exercicio != null)
			envio.setExercicio(exercicio.intValue());
		if (tipoCadastro != null)
			envio.setTipoCadastro(tipoCadastro.intValue());
		if (cadastroGeral != null)
			envio.setCadastroGeral(cadastroGeral.intValue());
		if (solicitacaoAlvara != null)
			envio.setSolicitacaoAlvara(solicitacaoAlvara.intValue());

		envio.setCnpjCpf(cnpjCpf);
		envio.setGuiaRecolhimento(guiaRecolhimento);
		envio.setReceita(receita);
		envio.setValorPrincipal(valorPrincipal);
		envio.setValorJuros(0.0);
		envio.setValorMulta(0.0);
		envio.setValorCorrecao(0.0);
		envio.setTelaOrigemDebito(telaOrigem);
		envio.setObservacao(observacao);
		envio.setDataVencimento(dataVencimento);

		return geraDebitoWSAise(usuario, senha, envio);
	}

	/**
	 * Logs in with the given credentials, sends the request and unmarshals retorno into
	 * GeraDebito. An idDebito of 0 means the service refused, and the service's error text goes
	 * into the exception message. That exception is caught by the surrounding catch and rewrapped
	 * with the same message. Logoff runs before the transaction restart because the inner finally
	 * closes first.
	 */
	private GeraDebito geraDebitoWSAise(String usuario, String senha, GeraDebitoEnvio envio) throws BaseException {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			String userKey = loginWSAise(usuario, senha);
			try {
				GeraDebito geraDebito;
				try {
					envio.setUserKey(userKey);
					GeraDebitoResposta respostaGeraDebito = (GeraDebitoResposta) webServiceTemplateAise
							.marshalSendAndReceive(envio);
					StreamSource source = new StreamSource(
							new ByteArrayInputStream(respostaGeraDebito.getRetorno().getBytes()));
					geraDebito = (GeraDebito) castorMarshallerRetorno.unmarshal(source);
					if (geraDebito.getIdDebito().compareTo(0) == 0) {
						throw new GeraDebitoException(
								String.format("%s%s", "Não foi possível gerar o débito. ", geraDebito.getErro()));
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					throw new GeraDebitoException(e.getMessage(), e);
				}
				return geraDebito;
			} finally {
				logoffTemplateAise(userKey);
			}
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Uses the same login, send, parse and logoff sequence as geraDebitoWSAise, without the
	 * transaction commit and restart. When idDebito is 0, the exception thrown inside the try is
	 * caught by the same catch, so the refusal text is wrapped again with the prefix added.
	 */
	@Override
	public GeraDebitoWeb geraDebitoWeb(String usuario, String senha, GeraDebitoWebEnvio envio) throws BaseException {
		String userKey = loginWSAise(usuario, senha);
		try {
			try {
				envio.setUserKey(userKey);
				GeraDebitoWebResposta respostaGeraDebitoWeb = (GeraDebitoWebResposta) webServiceTemplateAise
						.marshalSendAndReceive(envio);
				StreamSource source = new StreamSource(
						new ByteArrayInputStream(respostaGeraDebitoWeb.getRetorno().getBytes()));
				GeraDebitoWeb geraDebitoWeb = (GeraDebitoWeb) castorMarshallerRetorno.unmarshal(source);
				if (geraDebitoWeb.getIdDebito().compareTo(0) == 0) {
					throw new GeraDebitoException(
							String.format("%s%s", "Não foi possível gerar o débito. ", geraDebitoWeb.getErro()));
				}
				return geraDebitoWeb;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new GeraDebitoException(String.format("%s%s", "Não foi possível gerar o débito. ", e.getMessage()), e);
			}
		} finally {
			logoffTemplateAise(userKey);
		}
	}

	/**
	 * Casts the current principal, so this throws ClassCastException when authentication holds a
	 * principal of another type and NullPointerException when there is no authentication.
	 */
	@Override
	public UserDetails getUsuario() {
		return (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	}

	/**
	 * Returns a key from the TributosWeb service without logging it off, so the caller owns that
	 * session. This method reads getPassword, while the other integration logins read getSenha.
	 */
	@Override
	public String loginWeb() {
		UsuarioEntity usuario = repositoryUsuario.getUsuarioIntegraSGO();
		return loginWSTributosWeb(usuario.getUsuario(), usuario.getPassword());

	}

	/**
	 * Requests a key using an empty userKey. A false retorno, or any transport or cast failure,
	 * ends as a RuntimeException that carries the original message.
	 */
	@Override
	public String loginWSAise(String userName, String password) {
		logger.info("Efetuando login no webservice (aise) - via SOAP");
		try {
			LoginEnvio envio = new LoginEnvio();
			envio.setUserName(userName);
			envio.setPassword(password);
			envio.setUserKey("");

			LoginResposta respostaLogin = (LoginResposta) webServiceTemplateAise.marshalSendAndReceive(envio);

			if (!respostaLogin.getRetorno()) {
				throw new SolicitacaoAlvaraException("Não foi possível fazer o Login de integração com o ApacheAise.");
			}


			return respostaLogin.getUserKey();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException("Falha ao obter o token de autenticação no webservice - " + e.getMessage(), e);
		}

	}

	/**
	 * Unlike loginWSAise, success is judged by the returned key itself: an empty key, or the text
	 * false in any letter case, counts as a failure.
	 */
	@Override
	public String loginWSTributosWeb(String userName, String password) {
		logger.info("Efetuando login no webservice (tributosWeb) - via SOAP");
		try {
			LoginEnvio envio = new LoginEnvio();
			envio.setUserName(userName);
			envio.setPassword(password);
			envio.setUserKey("");

			LoginResposta respostaLogin = (LoginResposta) webServiceTemplateTributosWeb
					.marshalSendAndReceive(envio);
			if (EloStringUtils.isEmpty(respostaLogin.getUserKey())
					|| RESPONSE_FALSE.equalsIgnoreCase(respostaLogin.getUserKey()))
				throw new LoginWebServiceException("Token vazio");
			return respostaLogin.getUserKey();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException("Falha ao obter o token de autenticação no webservice - " + e.getMessage(), e);
		}

	}

	/**
	 * Creates a laudo debt due on day 20 of the next month and returns its id, with a fixed
	 * observation, the LaudoAlvara origin and no CPF/CNPJ.
	 */
	@Override
	public Integer gerarDebitoLaudos(String usuario, String senha, Long exercicio, Long tipoCadastro, Long cadastroGeral,
			Long solicitacaoAlvara, Integer guiaRecolhimento, String receita, Double valorPrincipal)
			throws BaseException, IOException {
		// Both fields are set before getTime recomputes, so the current day cannot overflow into
		// the next month. The default lenient Calendar also rolls month 12 over, so a date in
		// December (MONTH 11) becomes 20 January of the next year.
		Calendar data = Calendar.getInstance();
		data.set(Calendar.MONTH, data.get(Calendar.MONTH) + ADDMES);
		data.set(Calendar.DAY_OF_MONTH, DIAVENCIMENTOLAUDO);

		Date dataVencimento = data.getTime();
		String observacao = "Débito gerado através do Alvará Online";
		GeraDebito geraDebito = geraDebito(usuario, senha, exercicio, tipoCadastro, cadastroGeral, solicitacaoAlvara,
				null, guiaRecolhimento, receita, valorPrincipal, "LaudoAlvara", observacao, dataVencimento);
		return geraDebito.getIdDebito();
	}

	/**
	 * Asks the slip service for a booklet for the given debt and returns its number as text. A
	 * blank reply, or one that does not parse as a long, is an error whose message is the reply
	 * text itself; for example, 12345 is returned, but an error sentence is thrown. Every failure,
	 * including the login, ends as a RuntimeException wrapping a GeraCarneException, and the
	 * logoff runs only after a successful login.
	 */
	@Override
	public String geraCarneAlvaraOnline(String debito, Boolean emiteCotaUnica) {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			String userKey = loginWSTributosWeb(getUsuarioIntegraSGO().getUsuario(),
					getUsuarioIntegraSGO().getSenha());
			try {
				GeraCarneAlvaraOnlineEnvio envio = new GeraCarneAlvaraOnlineEnvio();
				envio.setDebito(debito);
				envio.setUserKey(userKey);
				envio.setEmiteCotaUnica(emiteCotaUnica);
				GeraCarneAlvaraOnlineResposta respostaCarneAlvara = (GeraCarneAlvaraOnlineResposta) webServiceTemplateTributosWeb
						.marshalSendAndReceive(envio);
				if (EloStringUtils.isEmpty(respostaCarneAlvara.getCarne())) {
					throw new RuntimeException(new GeraCarneException("resposta em branco"));
				}
				try {
					Long.parseLong(respostaCarneAlvara.getCarne());
				} catch (NumberFormatException nfe) {
					throw new RuntimeException(new GeraCarneException(respostaCarneAlvara.getCarne()));
				}
				return respostaCarneAlvara.getCarne();
			} finally {
				LogoffEnvio logoffEnvio = new LogoffEnvio();
				logoffEnvio.setUserKey(userKey);
				webServiceTemplateTributosWeb.marshalSendAndReceive(logoffEnvio);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(new GeraCarneException("Erro ao gerar carne: " + e.getMessage(), e.getCause()));
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Logs in as the integration user and fills the calculation request from the VO;
	 * calculoAlvaraOnline then sends it and logs that key off. An idDebito of 0 turns the
	 * service's error text into a GeraDebitoException, and any failure is rewrapped again with its
	 * message kept.
	 */
	@Override
	public Integer gerarDebitoAlvara(DebitoAlvaraVo debitoAlvaraVo, SolicitacaoAlvaraEntity solicitacaoAlvara) throws GeraDebitoException {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			UsuarioEntity usuarioIntegraSGO = getUsuarioIntegraSGO();
			logger.info("USUARIO...> " + usuarioIntegraSGO.getUsuario());

			CalculoAlvaraOnlineEnvio envio = new CalculoAlvaraOnlineEnvio();
			envio.setUserKey(loginWSAise(usuarioIntegraSGO.getUsuario(), usuarioIntegraSGO.getSenha()));
			envio.setEntidade(debitoAlvaraVo.getEntidadeTributacao().getId().getEntidade().getId().intValue());
			envio.setExercicio(debitoAlvaraVo.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio().intValue());
			envio.setTipoCadastro(debitoAlvaraVo.getCadastroGeral().getId().getTipo().intValue());
			envio.setCadastroGeral(debitoAlvaraVo.getCadastroGeral().getId().getCodigo().intValue());
			envio.setGuiaRecolhimento(debitoAlvaraVo.getGuiaRecolhimento().intValue());
			envio.setSolicitacaoAlvara(debitoAlvaraVo.getSolicitacaoAlvara().getSolicitacaoAlvara().intValue());
			envio.setListaVencimento(debitoAlvaraVo.getListaVencimento());

			CalculoAlvaraOnline calculoAlvaraOnline = calculoAlvaraOnline(envio);
			if (calculoAlvaraOnline.getIdDebito().compareTo(0) == 0) {
				throw new GeraDebitoException(String.format("%s%s",
						"Não foi possível gerar o débito do alvará, entre em contato com o Setor de Alvará. ",
						calculoAlvaraOnline.getErro()));
			}
			return calculoAlvaraOnline.getIdDebito();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException(e.getMessage(), e);
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Passes the integration user's credentials to gerarDebitoLaudos. The registry type and code
	 * come from the request held by debitoLaudoVo, while the request number comes from the
	 * solicitacaoAlvara argument. Any failure becomes a GeraDebitoException.
	 */
	@Override
	public Integer gerarDebitoLaudo(DebitoLaudoVo debitoLaudoVo, SolicitacaoAlvaraEntity solicitacaoAlvara)
			throws BaseException, XmlMappingException {
		Boolean transacaoAtiva = UtilsController.commitTransaction();
		try {
			UsuarioEntity usuarioIntegraSGO = getUsuarioIntegraSGO();
			logger.info("USUARIO...> " + usuarioIntegraSGO.getUsuario());

			return gerarDebitoLaudos(usuarioIntegraSGO.getUsuario(), usuarioIntegraSGO.getSenha(),
					debitoLaudoVo.getExercicio(), debitoLaudoVo.getSolicitacaoAlvara().getCadastroMobiliario().getId().getTipo(),
					debitoLaudoVo.getSolicitacaoAlvara().getCadastroMobiliario().getId().getCodigo(), solicitacaoAlvara.getSolicitacaoAlvara(),
					debitoLaudoVo.getGuiaRecolhimento(), debitoLaudoVo.getReceita(), debitoLaudoVo.getValorPrincipal());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException(e.getMessage(), e);
		} finally {
			if (Boolean.TRUE.equals(transacaoAtiva)) {
				UtilsController.startTransaction();
			}
		}
	}

	/**
	 * Marks the last situation entry flagged SIM as no longer current, then appends a new current
	 * entry with SITUACAO_NORMAL and the next sequence from the repository. When no entry is
	 * flagged SIM, the flags are set on a new object that is not added anywhere. Only the
	 * in-memory collection changes here; this method calls no repository save.
	 */
	@Override
	public void alteraMobiliarioSituacaoParaNormal(CadastroMobiliarioEntity cadastroMobiliario) {
		MobiliarioSituacaoEntity mobiliarioSituacaoAtual = new MobiliarioSituacaoEntity();
		for (MobiliarioSituacaoEntity mobiliarioSituacao : cadastroMobiliario.getMobiliarioSituacao()) {
			if (mobiliarioSituacao.getAtual().equals(SimNaoEnum.SIM.getShortText())) {
				mobiliarioSituacaoAtual = mobiliarioSituacao;
			}
		}
		mobiliarioSituacaoAtual.setDataAlteracao(new Date());
		mobiliarioSituacaoAtual.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
		mobiliarioSituacaoAtual.setAtual(SimNaoEnum.NAO.getShortText());

		MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		id.setSequencia(repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));

		MobiliarioSituacaoEntity mobiliarioSituacaoNovo = new MobiliarioSituacaoEntity();
		mobiliarioSituacaoNovo.setId(id);
		mobiliarioSituacaoNovo.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
		mobiliarioSituacaoNovo.setDataInclusao(new Date());
		mobiliarioSituacaoNovo.setSituacaoMobiliario(
				repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL));
		mobiliarioSituacaoNovo.setAtual(SimNaoEnum.SIM.getShortText());
		cadastroMobiliario.getMobiliarioSituacao().add(mobiliarioSituacaoNovo);
	}

	/**
	 * Compares the debt's parcel count with its open-parcel count: 3 and 3 gives false, while 3
	 * and 1 gives true, meaning some parcel is no longer open.
	 */
	@Override
	public Boolean possuiDebitoPago(Long guia, Long exercicio, CadastroGeralAisePK cadastroGeral) {
		Long qtdeParcelaDebito = repositoryDebito.getQtdeDeParcelasDebito(guia, exercicio, cadastroGeral);
		Long qtdeParcAberto = repositoryDebitoParcela.verificaQtdeParcelasEmAberto(guia, exercicio, cadastroGeral);

		return !(qtdeParcelaDebito.equals(qtdeParcAberto));
	}

	/**
	 * Returns the entity of the inherited tax entity, which is the key for alvará parameter
	 * lookups.
	 */
	private EntidadeAiseEntity getEntidade() {
		return getEntidadeTributacao().getId().getEntidade();
	}

	/**
	 * The base value is the coefficient for the used area in the given exercise and entity. The
	 * sanitary-licence revenue parameter selects the minimum that calcularValorTaxa applies.
	 */
	@Override
	public BigDecimal calculaValorLicencaSanitaria(Long entidade, Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara) {
		BigDecimal valor = repositoryCoeficienteCalculo.retornaValorLicencaSanitaria(solicitacaoAlvara.getAreaUtilizada(), exercicio,
				entidade);

		ParametroAlvaraEntity receita = repositoryParametroAlvara.getParametroAlvara(getEntidade(), ParametroAlvaraEnum.RECEITA_LICENCASANITARIA);

		return calcularValorTaxa(entidade, exercicio, solicitacaoAlvara, receita, valor);
	}

	/**
	 * Works like calculaValorLicencaSanitaria, but the coefficient also depends on taxaLocalizacao
	 * and the localization revenue parameter is used.
	 */
	@Override
	public BigDecimal calculaValorTaxaMobiliaria(Long entidade, Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara, String taxaLocalizacao) {
		BigDecimal valor = repositoryCoeficienteCalculo.retornaValorTaxaLocalizacao(solicitacaoAlvara.getAreaUtilizada(), taxaLocalizacao, exercicio,
				entidade);

		ParametroAlvaraEntity receita = repositoryParametroAlvara.getParametroAlvara(getEntidade(), ParametroAlvaraEnum.RECEITA_LOCALIZACAO);

		return calcularValorTaxa(entidade, exercicio, solicitacaoAlvara, receita, valor);
	}

	/**
	 * Returns 0 when valor is not above zero. Otherwise, calculaValorRestanteNoAno prorates the
	 * value for an initial request. A non-initial request is also prorated when the registry is
	 * not expired and either its situation is neither normal nor outdated, or
	 * exercicioAtualEqualsDataAbertura holds; every other case charges the full value. The result
	 * is then raised to the minimum configured for the guide and revenue, so a prorated 80 with a
	 * minimum of 100 yields 100.
	 */
	private BigDecimal calcularValorTaxa(Long entidade, Long exercicio, SolicitacaoAlvaraEntity solicitacao, ParametroAlvaraEntity receita,
			BigDecimal valor) {
		BigDecimal valorTotal = new BigDecimal(0);
		if (EloNumberUtils.isBiggerThanZero(valor)) {

			BigDecimal total = BigDecimal.ZERO;
			if (!solicitacao.isNaturezaInicial()) {
				if (!solicitacao.isSituacaoMobiliarioVencido()
						&& ((!solicitacao.isSituacaoMobiliarioNormal() && !solicitacao.isSituacaoMobiliarioDesatualizado())
								|| exercicioAtualEqualsDataAbertura(solicitacao.getCadastroMobiliario()))) {
					total = calculaValorRestanteNoAno(valor);
				} else {
					total = valor;
				}
			} else {
				total = calculaValorRestanteNoAno(valor);
			}

			ParametroAlvaraEntity codGuiaRecolhimento = repositoryParametroAlvara.getParametroAlvara(getEntidade(),
					ParametroAlvaraEnum.GUIARECOLHIMENTO);

			// The guide parameter value must parse as a Long, or Long.valueOf throws
			// NumberFormatException.
			BigDecimal valorMinimo = repositoryFormaCalculo.carregarValorMinimo(entidade, exercicio,
					Long.valueOf(codGuiaRecolhimento.getValor()), receita.getValor());

			if (total.compareTo(valorMinimo) < 0) {
				valorTotal = valorMinimo;
			} else {
				valorTotal = total;
			}

		}

		return valorTotal;
	}

	/**
	 * Divides by 12 to six significant digits, rounding half up, then multiplies by the months
	 * left including the current one, which is 13 minus the value getMonth returns. For 1000 and a
	 * month value of 3, 1000/12 gives 83.3333, and times 10 gives 833.3330. Zero or negative input
	 * returns ZERO.
	 */
	public BigDecimal calculaValorRestanteNoAno(BigDecimal valor) {
		if (EloNumberUtils.isBiggerThanZero(valor)) {
			BigDecimal resultado = valor.divide(new BigDecimal(12), new MathContext(6, RoundingMode.HALF_UP));
			int mesAtual = EloDateUtils.getMonth(new Date());
			int mesesRestante = 12 - mesAtual;
			return resultado.multiply(new BigDecimal(mesesRestante + 1));
		}
		return BigDecimal.ZERO;
	}

	/**
	 * Prorates the ISSQN-based fee with no situation checks and no minimum, unlike
	 * calcularValorTaxa.
	 */
	@Override
	public BigDecimal calculaValorTaxaMobiliariaISSQN(SolicitacaoAlvaraEntity solicitacao, Long entidade, Long exercicio) throws BaseException {
		Integer maiorCodigoISSQN = retornaMaiorCodigoISSQN(solicitacao);

		BigDecimal valor = repositoryCoeficienteCalculo.retornaValorTaxaMobiliariaISSQN(maiorCodigoISSQN, entidade, exercicio);

		return calculaValorRestanteNoAno(valor);
	}

	/**
	 * Delegates to the SrvConsultaAtividade implementation that the factory picks for this
	 * request.
	 */
	@Override
	public Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory.getConsultaAtividadeInstance(solicitacao);
		return srvConsultaAtividade.retornaMaiorCodigoISSQN(solicitacao);
	}

	@Override
	public UsuarioEntity getUsuarioIntegraSGO() {
		return repositoryUsuario.getUsuarioIntegraSGO();
	}

	/**
	 * Acts only when the registry and its current situation exist and that situation differs from
	 * the one mapped to the target enum, so repeating a call with the same target changes nothing.
	 * It saves the old entry as not current and saves a new current entry with the next sequence.
	 * It then adds the saved instance to the registry, marks the request finished and saves the
	 * request.
	 */
	@Override
	public void alteraMobiliarioSituacao(SolicitacaoAlvaraEntity solicitacao, SituacaoMobiliarioAlvaraEnum situacao) {
		SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara = getRepositorySituacaoMobiliarioAlvara().load(situacao.getCodigo());

		if (Objects.nonNull(solicitacao.getCadastroMobiliario()) && Objects.nonNull(solicitacao.getCadastroMobiliario().getMobiliarioSituacaoAtual())
				&& !solicitacao.getCadastroMobiliario().getMobiliarioSituacaoAtual().getId().equals(situacaoMobiliarioAlvara.getSituacaoMobiliario().getId())) {
			SituacaoMobiliarioEntity situacaoMobiliarioGravar = repositorySituacaoMobiliario.getSituacaoMobiliario(situacao);


			MobiliarioSituacaoEntity mobiliarioSituacaoAtual = new MobiliarioSituacaoEntity();
			for (MobiliarioSituacaoEntity mobiliarioSituacao : solicitacao.getCadastroMobiliario().getMobiliarioSituacao()) {
				if (mobiliarioSituacao.getAtual().equals(SimNaoEnum.SIM.getShortText())) {
					mobiliarioSituacaoAtual = mobiliarioSituacao;
				}
			}
			mobiliarioSituacaoAtual.setDataAlteracao(new Date());
			mobiliarioSituacaoAtual.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
			mobiliarioSituacaoAtual.setAtual(SimNaoEnum.NAO.getShortText());
			// The old entry is saved before the next sequence is read and before the new entry is
			// built and saved.
			repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacaoAtual);

			MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
			id.setCadastroGeralPK(solicitacao.getCadastroMobiliario().getId());
			id.setSequencia(repositoryMobiliarioSituacao.getSequencia(solicitacao.getCadastroMobiliario().getId()));

			MobiliarioSituacaoEntity mobiliarioSituacaoNovo = new MobiliarioSituacaoEntity();
			mobiliarioSituacaoNovo.setId(id);
			mobiliarioSituacaoNovo.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
			mobiliarioSituacaoNovo.setDataInclusao(new Date());
			mobiliarioSituacaoNovo.setSituacaoMobiliario(situacaoMobiliarioGravar);
			mobiliarioSituacaoNovo.setAtual(SimNaoEnum.SIM.getShortText());
			solicitacao.getCadastroMobiliario().addMobiliarioSituacao(repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacaoNovo));

			solicitacao.setFinalizado(SimNaoEnum.getSimShortText());
			logger.info(String.format("cadastro mobiliário atualizando situacao: %d", solicitacao.getCadastroMobiliario().getId().getCodigo()));
			repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
		}
	}

}
