/*
 * Opens, records and cancels inspection service orders in an external service-order system over
 * HTTP. abrirProcesso reads the opening URL from the alvará parameters, builds the JSON body with
 * montarBody, sends it through post, and turns the returned id and url into one
 * ProcessoFiscalizacao. salvarInformacoesProcesso takes those results and marks each linked laudo
 * as sent for inspection, with a new progress record tied to the process.
 * cancelarProcessoFiscalizacao finds the process stored on each laudo's progress record and sends
 * a PATCH to that process's URL. Every call authenticates with a user name and an enciphered
 * password, both read from alvará parameters and deciphered before use.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ProcessoFiscalizacaoEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.portalarrecadacao.integration.vo.Items;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;

import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.wicket.util.string.Strings;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The bean is registered under SERVICE_NAME, so callers can select this SrvFiscalizacao
 * implementation by that name.
 */
@EloService(value = SrvFiscalizacaoOSmImpl.SERVICE_NAME)
public class SrvFiscalizacaoOSmImpl extends EloLogger implements SrvFiscalizacao {

	public static final String SERVICE_NAME = "srvFiscalizacaoOSm";

	/**
	 * Keys read from the JSON that the opening call returns: the service-order link, an error text
	 * and the numeric id.
	 */
	private static final String ATRIBUTO_URL_OS = "url";
	private static final String TIPO_PROTOCOLO = "alvara";
	private static final String ATRIBUTO_ERRO = "error";
	private static final String ATRIBUTO_ID_OS = "id";

	/**
	 * "codval" is both the path segment searched for in the stored service-order URL and the name
	 * of the form parameter sent on cancellation.
	 */
	private static final String PARAM_CODVAL = "codval";

	/**
	 * Form parameter names for the cancellation PATCH; they carry the same protocol type, number
	 * and year that montarBody sent at opening.
	 */
	private static final String PARAM_PROTOCOLOTIPO = "protocolotipo";
	private static final String PARAM_PROTOCOLONRO = "protocolonro";
	private static final String PARAM_PROTOCOLOANO = "protocoloano";
	private static final String PARAM_OBS = "obs";

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;

	@Resource
	private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;

	/**
	 * Only the first laudo's id is stored on the returned process, so laudos must hold at least
	 * one element or get(0) throws. The error check runs before the id check, so an error text
	 * from the remote side takes precedence.
	 */
	@Override
	public List<ProcessoFiscalizacao> abrirProcesso(final SolicitacaoAlvaraEntity solicitacao,
			final List<LaudoAlvaraEntity> laudos, final Optional<Integer> idAssunto) throws BaseException {
		final String uri =
				srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.URL_ABERTURA_PROCESSO_FISCALIZACAO)
						.getValor();

		final JSONObject jsonBody = montarBody(solicitacao, laudos, idAssunto);
		final JSONObject jsonProcesso = post(jsonBody, uri);

		if (!Objects.isNull(EloJsonUtils.getObject(jsonProcesso, ATRIBUTO_ERRO))) {
			throw new ProcessoFiscalizacaoException(EloJsonUtils.getObject(jsonProcesso, ATRIBUTO_ERRO).toString());
		}

		final Integer idOrdemServico = EloJsonUtils.getInt(jsonProcesso, ATRIBUTO_ID_OS);

		// A missing id or a value such as 0 or -3 is rejected, so a returned process always
		// carries a positive service-order number.
		if (Objects.isNull(idOrdemServico) || !EloNumberUtils.isBiggerThanZero(idOrdemServico)) {
			throw new ProcessoFiscalizacaoException("O sistema OSm não disponibilizou o número da Ordem de Serviço.");
		}

		final ProcessoFiscalizacao processo = new ProcessoFiscalizacao();
		processo.setLaudo(laudos.get(0).getIdLaudoAlvara());
		processo.setId(idOrdemServico.longValue());
		processo.setUrl(EloJsonUtils.getString(jsonProcesso, ATRIBUTO_URL_OS));

		// Arrays.asList gives a fixed-size list, so callers cannot add or remove elements.
		return Arrays.asList(processo);
	}

	/**
	 * Chama o serviço passando os dados no Corpo da Requisição para o OSM.
	 *
	 * @throws ProcessoFiscalizacaoException
	 */
	protected JSONObject post(final JSONObject body, final String uri) throws ProcessoFiscalizacaoException {

		// Any failure here, including the parameter lookup or the decryption, ends in
		// ProcessoFiscalizacaoException. Only getCause() of the caught exception is passed on as
		// its cause.
		try {
			// Nome e Senha de Usuarios Cadastrados
			final String usuario = UtilsController
					.getValorParametroAlvara(ParametroAlvaraEnum.NOME_USUARIO_API_FISCALIZACAO);
			final String senha =
					UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SENHA_USUARIO_API_FISCALIZACAO);

			// Construção dos dados Autenticação e do header para executar a Requisição
			final RestRequestService restRequestService = new RestRequestService(usuario, EloCryptoUtils.decifra(senha));
			final HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
			final HttpEntity<String> httpEntity = new HttpEntity<>(body.toString(), headers);

			// Realizando o post da solicitação de abertura de O.S e recebendo o retorno no
			// body da response
			final ResponseEntity<String> response = restRequestService.postWithBody(uri, httpEntity, String.class);

			// The response body is parsed into a JSONObject, which abrirProcesso checks for the
			// error, id and url keys.
			return EloJsonUtils.getJson(response.getBody());
		} catch (final Exception e) {
			throw new ProcessoFiscalizacaoException(
					"Ocorreu uma falha na abertura da O.S. Caso seja a abertura da segunda O.S verifique se já foi encerrada no sistema de fiscalização.",
					e.getCause());
		}

	}

	// Montar o json para envio aos servicos de integração OSM
	protected JSONObject montarBody(final SolicitacaoAlvaraEntity solicitacao,
			final List<LaudoAlvaraEntity> listaLaudoAlvaraEntity, final Optional<Integer> idAssunto)
			throws ParametroNaoConfiguradoException, ProcessoFiscalizacaoException {

		// Gson serializes OrdemServico by field name, so each field name becomes a JSON key in the
		// request body.
		final OrdemServico os = new OrdemServico();

		os.tipins = solicitacao.getCadastroImobiliario().getId().getTipo();
		os.insmun = solicitacao.getCadastroImobiliario().getId().getCodigo();

		// Without an assunto the field stays null, and Gson leaves null fields out of the JSON by
		// default.
		if (idAssunto.isPresent()) {
			os.osassunto_id = idAssunto.get();
		}

		os.protocolotipo = TIPO_PROTOCOLO;
		os.protocolonro = solicitacao.getNumeroSolicitacao();
		os.protocoloano = solicitacao.getExercicio();
		// The protocol date is always the current date formatted by toAnsiDateString, not a date
		// taken from the solicitation.
		os.datprotocolo = EloDateUtils.toAnsiDateString(new Date());

		// The solicitation's restrictions are loaded here and passed with the solicitation to
		// Items to build the item array.
		final List<RestricaoAlvaraEntity> listaRestricaoAlvara =
				repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());

		os.items = Items.getItemsSolicitacao(solicitacao, listaRestricaoAlvara);

		// The object is serialized with Gson and then parsed back into a JSONObject so post can
		// send its text.
		final Gson gson = new Gson();
		return EloJsonUtils.getJson(gson.toJson(os));
	}

	/**
	 * Each process comes from abrirProcesso and identifies its laudo by id. Both the laudo and the
	 * new progress record get the ENCAMINHADO_PARA_VISTORIA status. Only BaseException is
	 * converted to ProcessoFiscalizacaoException, and any other exception propagates unchanged.
	 */
	@Override
	public void salvarInformacoesProcesso(final SolicitacaoAlvaraEntity solicitacao,
			final List<ProcessoFiscalizacao> processos) throws ProcessoFiscalizacaoException, URISyntaxException {

		try {

			for (final ProcessoFiscalizacao processo : processos) {

				final LaudoAlvaraEntity laudo = srvLaudoAlvara.findLaudoById(processo.getLaudo());

				laudo.setStatus(StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA);

				// The authenticated principal must be a UsuarioEntity, or the cast throws
				// ClassCastException. It is read again on each iteration.
				final UsuarioEntity usuarioLogado =
						(UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();

				final AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
				andamento.setDataAndamento(new Date());
				andamento.setStatus(StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA);
				andamento.setIdLaudoAlvara(laudo);
				andamento.setUsuario(usuarioLogado);

				// The link entity is built from both the progress record and the process, which
				// ties the service-order id and url to this record.
				andamento.setProcessoFiscalizacao(ProcessoFiscalizacaoEntity.of(andamento, processo));

				// Persistence of the laudo and its progress record is delegated to srvLaudoAlvara.
				srvLaudoAlvara.salvarAndamento(laudo, andamento, solicitacao);
			}
		} catch (final BaseException e) {
			throw new ProcessoFiscalizacaoException(e.getMessage());
		}
	}

	@Override
	public void cancelarProcessoFiscalizacao(final List<LaudoAlvaraEntity> laudos, final String motivo)
			throws ProcessoFiscalizacaoException {
		try {

			// The opening URL parameter also serves as the base for cancellation, with the process
			// id appended per laudo.
			final StringBuilder uri = new StringBuilder(srvSolicitacaoAlvaraHelper
					.getParametroAlvara(ParametroAlvaraEnum.URL_ABERTURA_PROCESSO_FISCALIZACAO).getValor());
			final String usuario =
					srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.NOME_USUARIO_API_FISCALIZACAO)
							.getValor();
			final String senha =
					srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.SENHA_USUARIO_API_FISCALIZACAO)
							.getValor();


			for (final LaudoAlvaraEntity laudoAlvara : laudos) {

				final List<AndamentoLaudoAlvaraEntity> andamentosLaudoAlvara =
						repositoryAndamentoLaudoAlvara.getListaAndamentoLaudoAlvaraPorLaudo(laudoAlvara.getIdLaudoAlvara());

				// Laudos with no progress records are skipped. Only the first record the
				// repository returns is examined. If that record has no process link, the laudo is
				// skipped silently, but a link without a process id throws.
				if (!EloListUtils.safeIsEmpty(andamentosLaudoAlvara)) {
					AndamentoLaudoAlvaraEntity ultimoAndamento = andamentosLaudoAlvara.stream().findFirst().get();


					if( Objects.nonNull(ultimoAndamento.getProcessoFiscalizacao())){

						if(Objects.isNull(ultimoAndamento.getProcessoFiscalizacao().getProcesso()))
							throw new ProcessoFiscalizacaoException("Não foi possível cancelar, não existe um processo nesse andamento, provavelmente o processo já doi encerrado ! ");

						final String idProcesso =
								Long.toString(ultimoAndamento.getProcessoFiscalizacao().getProcesso());

						// For example, a base URL ".../os" and process 57 give ".../os/57"; the
						// StringBuilder is turned into text by the concatenation.
						final String uriProcesso = uri + "/" + idProcesso;

						final String urlOs = ultimoAndamento.getProcessoFiscalizacao().getUrl();
						// For example, a stored url "h/codval/X9/p" is cut to "codval/X9/p" and
						// split on '/' into ["codval", "X9", "p"], so index 1 gives "X9". A url
						// without "codval" makes indexOf return -1, and substring then throws.
						final String[] urlCodval = Strings.split(urlOs.substring(urlOs.indexOf(PARAM_CODVAL), urlOs.length()), '/');
						final String codVal = urlCodval[1];

						final RestRequestService restRequestService =
								new RestRequestService(usuario, EloCryptoUtils.decifra(senha));
						final HttpHeaders headers = new HttpHeaders();
						headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);


						final MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
						params.add(PARAM_CODVAL, codVal);
						params.add(PARAM_PROTOCOLOTIPO, TIPO_PROTOCOLO);
						params.add(PARAM_PROTOCOLONRO,
								Long.toString(laudoAlvara.getIdSolicitacaoAlvara().getNumeroSolicitacao()));
						params.add(PARAM_PROTOCOLOANO,
								Long.toString(laudoAlvara.getIdSolicitacaoAlvara().getExercicio()));
						params.add(PARAM_OBS, motivo);

						final HttpEntity<MultiValueMap<String, String>> request =
								new HttpEntity<>(params, headers);

						// The PATCH response is not read. A failure stops the loop, and requests
						// already sent for earlier laudos are not undone.
						restRequestService.patch(uriProcesso, request, String.class);
					}

				}
			}
		} catch (final Exception e) {
			logger.error(e.getMessage(), e);
			throw new ProcessoFiscalizacaoException("Ocorreu uma Falha ao chamar o serviço de Cancelamento de OS:  ",
					e);
		}
	}

	/**
	 * This class defines the shape of the opening request's JSON, and the field names must match
	 * the keys the remote system expects.
	 */
	private class OrdemServico {
		public Long tipins;
		public Long insmun;
		public Integer osassunto_id;
		public String protocolotipo;
		public Long protocolonro;
		public Long protocoloano;
		public String datprotocolo;
		public Items[] items;
	}
}
