/*
 * Opens inspection processes for alvará laudos on a remote fiscalização REST system and records
 * the outcome locally. abrirProcesso first obtains an auth token, then posts a JSON body built
 * from the solicitation and its laudos. It checks the reply for errors and maps each item of its
 * "response" array to a ProcessoFiscalizacao. The token comes from the JSF session while it is
 * unexpired; otherwise a login POST fetches it, using the logged-in user or parameter-configured
 * credentials, and stores it in the session when a request exists. salvarInformacoesProcesso takes
 * those processes, marks each referenced laudo ENCAMINHADO_PARA_VISTORIA and saves an andamento
 * for it.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ProcessoFiscalizacaoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroFiscalizacaoEnum;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import javax.faces.context.FacesContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.core.context.SecurityContextHolder;

@EloService("srvFiscalizacaoRalronex")
public class SrvFiscalizacaoRalronexImpl implements SrvFiscalizacao{

	public static final String SERVICE_NAME = "srvFiscalizacaoRalronex";
	
	/**
	 * Keys read from remote replies. Error text sits at errors[0].messages[0], the payload sits
	 * under response, and the login payload carries token and expirationTime.
	 */
	private static final String ATRIBUTO_MESSAGES = "messages";
	private static final String ATRIBUTO_TOKEN = "token";
	private static final String ATRIBUTO_EXPIRATION_TIME = "expirationTime";
	private static final String ATRIBUTO_RESPONSE = "response";
	private static final String ATRIBUTO_ERRO = "errors";
	
	/**
	 * Keys of each item in the opening reply. idLaudoAlvara links the created process back to the
	 * local laudo that salvarInformacoesProcesso later updates.
	 */
	private static final String ATRIBUTO_ID_PROCESSO = "id";
	private static final String ATRIBUTO_NUMERO_PROCESSO = "numero";
	private static final String ATRIBUTO_EXERCICIO_PROCESSO = "exercicio";
	private static final String ATRIBUTO_LAUDO_PROCESSO = "idLaudoAlvara";

	@Resource
	private SrvLaudoAlvara srvLaudoAlvara;
	
	@Resource
	private RepositoryUsuario repositoryUsuario;

	/**
	 * The token is fetched before the body is posted, because post sends it as X-Auth-Token.
	 * Errors are checked before the payload is read. Example: a reply with response [{id:10,
	 * numero:5, exercicio:1, idLaudoAlvara:7}] yields one process whose laudo is 7.
	 */
	@Override
	public List<ProcessoFiscalizacao> abrirProcesso(final SolicitacaoAlvaraEntity solicitacao, final List<LaudoAlvaraEntity> laudos, final Optional<Integer> idAssunto) throws BaseException {
		final String token = getToken();
		final JSONObject jsonLaudos = montarBody(solicitacao, laudos);
		final String uri = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.URL_ABERTURA_PROCESSO_FISCALIZACAO);
		final JSONObject jsonProcesso = post(jsonLaudos, uri, Optional.of(token));

		verificarErros(jsonProcesso);

		final JSONArray response = EloJsonUtils.getArray(jsonProcesso, SrvFiscalizacaoRalronexImpl.ATRIBUTO_RESPONSE);

		if(Objects.isNull(response)) {
			throw new ProcessoFiscalizacaoException("Não foi possível abrir os processos de fiscalização.");
		}

		final List<ProcessoFiscalizacao> processos = new ArrayList<>();

		// Each array item is cast to JSONObject, so an item that is not an object throws
		// ClassCastException.
		response.forEach(item -> {
			final JSONObject obj = (JSONObject) item;
			final ProcessoFiscalizacao processoFiscalizacao = new ProcessoFiscalizacao();
			processoFiscalizacao.setId(EloJsonUtils.getLong(obj, SrvFiscalizacaoRalronexImpl.ATRIBUTO_ID_PROCESSO));
			processoFiscalizacao.setNumero(EloJsonUtils.getLong(obj, SrvFiscalizacaoRalronexImpl.ATRIBUTO_NUMERO_PROCESSO));
			processoFiscalizacao.setExercicio(EloJsonUtils.getLong(obj, SrvFiscalizacaoRalronexImpl.ATRIBUTO_EXERCICIO_PROCESSO));
			processoFiscalizacao.setLaudo(EloJsonUtils.getLong(obj, SrvFiscalizacaoRalronexImpl.ATRIBUTO_LAUDO_PROCESSO));
			processos.add(processoFiscalizacao);
		});

		// A present but empty response array is treated as a failure, just like a missing one.
		if(processos.isEmpty()) {
			throw new ProcessoFiscalizacaoException("O sistema fiscalização gerou nenhum processo.");
		}
		
		return processos;
	}
	
	/**
	 * The body is assembled in the private DTOs below, serialised by AlvaraObjectMapper and
	 * re-parsed into a JSONObject. An empty laudo list produces an empty laudos array. Each
	 * tipoLaudo is the value of the laudo type's codigo.
	 */
	protected JSONObject montarBody(final SolicitacaoAlvaraEntity solicitacao, final List<LaudoAlvaraEntity> laudos) {
		final DadosProcessoFiscalizacao dados = new DadosProcessoFiscalizacao();
		dados.idCadastroGeral = String.valueOf(solicitacao.getCadastroMobiliario().getCadastroGeral().getIdUnico());
		dados.usuarioSolicitacao = getUsuarioSolicitacao(solicitacao);
		dados.solicitacaoAlvara = solicitacao.getSolicitacaoAlvara();
		dados.numeroSolicitacao = solicitacao.getNumeroSolicitacao();
		dados.exercicioSolicitacao = solicitacao.getExercicio();

		dados.laudos = new ArrayList<>();

		for(final LaudoAlvaraEntity laudo : laudos) {
			final LaudoProcessoFiscalizacao laudoProcesso = new LaudoProcessoFiscalizacao();
			laudoProcesso.idLaudoAlvara = laudo.getIdLaudoAlvara();
			laudoProcesso.tipoLaudo = laudo.getTipoLaudo().getCodigo().getValue();
			dados.laudos.add(laudoProcesso);
		}

		return EloJsonUtils.getJson(AlvaraObjectMapper.jsonToString(dados));
	}

	/**
	 * Yields the empty string when the solicitation, its user or the user name is null.
	 */
	private String getUsuarioSolicitacao(final SolicitacaoAlvaraEntity solicitacao) {
		return solicitacao != null && solicitacao.getUsuario() != null && solicitacao.getUsuario().getUsuario() != null
				? solicitacao.getUsuario().getUsuario() : "";
	}

	/**
	 * A cached token is reused until its expirationTime passes. Outside a JSF request there is no
	 * session cache, since getTokenSessao returns null and setTokenSessao does nothing, so every
	 * call logs in again.
	 */
	protected String getToken() throws BaseException {
		JSONObject tokenFiscalizacao = getTokenSessao();

		if(!isTokenValido(tokenFiscalizacao)) {
			final String uri = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.URL_LOGIN_FISCALIZACAO);
			tokenFiscalizacao = post(getDadosLogin(), uri, Optional.empty());

			verificarErros(tokenFiscalizacao);

			// The login reply wraps the token object under "response". Only that inner object is
			// cached, so isTokenValido reads expirationTime from it on later calls.
			tokenFiscalizacao = EloJsonUtils.getJsonObject(tokenFiscalizacao, SrvFiscalizacaoRalronexImpl.ATRIBUTO_RESPONSE);

			if(Objects.isNull(tokenFiscalizacao)) {
				throw new ProcessoFiscalizacaoException("O sistema de fiscalização não retornou o token");
			}

			setTokenSessao(tokenFiscalizacao);
		}

		return EloJsonUtils.getString(tokenFiscalizacao, SrvFiscalizacaoRalronexImpl.ATRIBUTO_TOKEN);
	}

	/**
	 * Returns null when there is no request-bound session, which isTokenValido treats as an
	 * invalid token.
	 */
	private JSONObject getTokenSessao() {
		if(isSessaoValida()) {
			return (JSONObject) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(ParametroFiscalizacaoEnum.TOKEN_FISCALIZACAO_SESSION.getDescricao());
		}
		return null;
	}

	private void setTokenSessao(final JSONObject token) {
		if(isSessaoValida()) {
			FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(ParametroFiscalizacaoEnum.TOKEN_FISCALIZACAO_SESSION.getDescricao(), token);
		}
	}

	/**
	 * FacesContext is absent outside a JSF request, so the session-backed helpers must check
	 * first; a scheduled job's thread may still see JSF's start-up FacesContext, which has no request.
	 */
	private boolean isSessaoValida() {
		return FacesContext.getCurrentInstance() != null
				&& FacesContext.getCurrentInstance().getExternalContext() != null
				&& FacesContext.getCurrentInstance().getExternalContext().getRequest() != null
				&& FacesContext.getCurrentInstance().getExternalContext().getSessionMap() != null;
	}

	/**
	 * The username is getUsername when non-null, else getUsuario. The password is the stored value
	 * passed through EloCryptoUtils.decifra. A null stored value aborts with
	 * ProcessoFiscalizacaoException.
	 */
	protected JSONObject getDadosLogin() throws BaseException {
		final UsuarioEntity usuarioLogado = getUsuarioLogado();
		final String acessoFiscalizacao = getSenhaAcessoFiscalizacao();

		if(Objects.isNull(acessoFiscalizacao)) {
			throw new ProcessoFiscalizacaoException("Não foi possível recuperar a senha de acesso da fiscalização.");
		}

		final JSONObject json = new JSONObject();
		json.put("username", usuarioLogado.getUsername() != null ? usuarioLogado.getUsername() : usuarioLogado.getUsuario());
		json.put("password", EloCryptoUtils.decifra(acessoFiscalizacao));

		return json;
	}

	/**
	 * A non-empty password held in the session wins. Otherwise, or without a session, the
	 * SENHA_USUARIO_API_FISCALIZACAO parameter is used.
	 */
	private String getSenhaAcessoFiscalizacao() throws BaseException {
		if(isSessaoValida()) {
			final String senha = (String) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(ParametroFiscalizacaoEnum.SENHA_ACESSO_FISCALIZACAO_SESSION.getDescricao());

			if(!EloStringUtils.isEmpty(senha)) {
				return senha;
			}
		}

		return UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.SENHA_USUARIO_API_FISCALIZACAO);
	}

	/**
	 * The Spring Security principal is used when present and must be a UsuarioEntity, otherwise
	 * the cast fails. Without one, the user named by the NOME_USUARIO_API_FISCALIZACAO parameter
	 * is loaded from the repository.
	 */
	private UsuarioEntity getUsuarioLogado() throws BaseException {
		if(isUsuarioLogado()) {
			return (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		}

		final String usuario = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.NOME_USUARIO_API_FISCALIZACAO);

		return repositoryUsuario.getUsuario(usuario);
	}

	private boolean isUsuarioLogado() {
		return SecurityContextHolder.getContext() != null
				&& SecurityContextHolder.getContext().getAuthentication() != null
				&& SecurityContextHolder.getContext().getAuthentication().getPrincipal() != null;
	}

	/**
	 * expirationTime is parsed with the pattern "dd/MM/yyyy HH:mm:ss Z", and a parse failure
	 * propagates as InvalidDateString. A token counts as expired only when its expiration is
	 * strictly before now.
	 */
	protected boolean isTokenValido(final JSONObject tokenFiscalizacao) throws InvalidDateString {
		if(Objects.isNull(tokenFiscalizacao)) {
			return false;
		}

		final String expirationTime = EloJsonUtils.getString(tokenFiscalizacao, SrvFiscalizacaoRalronexImpl.ATRIBUTO_EXPIRATION_TIME);

		final Date expiration = EloDateUtils.fromAnsiDateString(expirationTime, "dd/MM/yyyy HH:mm:ss Z");

		if(expiration.compareTo(new Date()) < 0) {
			return false;
		}

		return true;
	}

	/**
	 * Only the first error and its first message are reported. An errors array that is empty,
	 * whose first entry is null, or that has no messages produces the generic message instead,
	 * because JSONArray.isNull is also true for an index past the end. Replies without an errors
	 * key pass silently.
	 */
	protected void verificarErros(final JSONObject json) throws ProcessoFiscalizacaoException {
		if(Objects.nonNull(EloJsonUtils.getArray(json, SrvFiscalizacaoRalronexImpl.ATRIBUTO_ERRO))) {
			final JSONArray erros = EloJsonUtils.getArray(json, SrvFiscalizacaoRalronexImpl.ATRIBUTO_ERRO);

			if(Objects.nonNull(erros) && !erros.isNull(0)) {
				final JSONObject jsonErro = erros.getJSONObject(0);

				final JSONArray arrayMessages = EloJsonUtils.getArray(jsonErro, SrvFiscalizacaoRalronexImpl.ATRIBUTO_MESSAGES);

				if(Objects.nonNull(arrayMessages) && !arrayMessages.isNull(0)) {
					throw new ProcessoFiscalizacaoException(arrayMessages.getString(0));
				}
			}

			throw new ProcessoFiscalizacaoException("Ocorreu um problema inesperado!");
		}
	}

	/**
	 * A new RestRequestService is created per call. The X-Auth-Token header is added only when a
	 * token is given, and the login call passes none. The reply body is parsed into a JSONObject.
	 */
	protected JSONObject post(final JSONObject body, final String uri, final Optional<String> token) {
		final RestRequestService restRequestService = new RestRequestService();
		final HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);

		if(token.isPresent()) {
			headers.set("X-Auth-Token", token.get());
		}

		final HttpEntity<String> httpEntity = new HttpEntity<>(body.toString() ,headers);
		final ResponseEntity<String> response = restRequestService.postWithBody(uri, httpEntity, String.class);

		return EloJsonUtils.getJson(response.getBody());
	}

	/**
	 * For each process, the laudo found by its laudo id gets the ENCAMINHADO_PARA_VISTORIA status.
	 * An andamento with the current date, the user and a ProcessoFiscalizacaoEntity built from the
	 * process is saved together with the laudo. Any BaseException is rethrown as
	 * ProcessoFiscalizacaoException, keeping only its message.
	 */
	@Override
	public void salvarInformacoesProcesso(final SolicitacaoAlvaraEntity solicitacao, final List<ProcessoFiscalizacao> processos) throws ProcessoFiscalizacaoException, URISyntaxException {
		try {
			for(final ProcessoFiscalizacao processo : processos) {
				final LaudoAlvaraEntity laudo = srvLaudoAlvara.findLaudoById(processo.getLaudo());
				laudo.setStatus(StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA);
				
				final UsuarioEntity usuarioLogado = getUsuarioLogado();
				final AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
				andamento.setDataAndamento(new Date());
				andamento.setStatus(StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA);
				andamento.setIdLaudoAlvara(laudo);
				andamento.setUsuario(usuarioLogado);
				andamento.setProcessoFiscalizacao(ProcessoFiscalizacaoEntity.of(andamento, processo));
				
				srvLaudoAlvara.salvarAndamento(laudo, andamento, solicitacao);
			}
		}catch(final BaseException e) {
			throw new ProcessoFiscalizacaoException(e.getMessage());
		}
		
	}

    @Override
    public void cancelarProcessoFiscalizacao(List<LaudoAlvaraEntity> laudoAlvara, String motivo)
            throws BaseException {
    }

    /**
     * Shape of the request body that montarBody fills and serialises.
     */
    private class DadosProcessoFiscalizacao{
		public String idCadastroGeral;
		public String usuarioSolicitacao;
		public Long solicitacaoAlvara;
		public Long numeroSolicitacao;
		public Long exercicioSolicitacao; 
		public List<LaudoProcessoFiscalizacao> laudos;
	}

	/**
	 * One entry per laudo, holding its local id and its type code.
	 */
	private class LaudoProcessoFiscalizacao{
		public Long idLaudoAlvara;
		public String tipoLaudo;
	}

}
