/*
 * Queries the WebISS service for the synchronization status of one protocol and keeps the parsed
 * reply. A caller sets the protocol, calls execute, then reads the response DTO. Each execute
 * reads the access token and base URL from the alvará parameters, so parameter changes take effect
 * on the next call. Prototype scope gives each bean lookup a new instance, which keeps one
 * protocol and its reply per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandStatusWebIss;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.SincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

@Scope("prototype")
@EloCommand(value = "commandStatusWebIss")
public class CommandStatusWebIssImpl implements CommandStatusWebIss {

    private static final Logger log = LoggerFactory.getLogger(CommandStatusWebIssImpl.class);

    /**
     * Appended as-is to the URL path with no encoding; if it is left unset, string concatenation
     * puts the literal text null in the path.
     */
    private String protocolo;

    /**
     * Null until an execute call completes; if the exchange throws, this keeps whatever value it
     * had before.
     */
    private RespostaSincronizacaoWebIssDTO respostaSincronizacaoWebIssDTO;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;


    @Override
    public void execute() throws BaseException {
	ParametroAlvaraEntity tokenAcessoWebiss = srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.TOKEN_ACESSO_WEBISS);
	ParametroAlvaraEntity urlWebiss = srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.URL_WEBISS);


	// Only headers are sent: the JSON content type and the token in a custom autenticacao header
	// rather than the standard Authorization header.
	HttpHeaders headers = new HttpHeaders();
	headers.setContentType(MediaType.APPLICATION_JSON);
	headers.add("autenticacao", tokenAcessoWebiss.getValor());

	// The entity is typed for the sync DTO but carries no body, because a GET here needs only the
	// headers.
	HttpEntity<SincronizacaoWebIssDTO> request = new HttpEntity<>(headers);

	// URL is base + fixed path + protocol, e.g. base value B and protocol 123 give
	// B/api/dados/sincronizar/status/123; a base ending in a slash yields a double slash. With
	// RestTemplate's default error handler, a 4xx or 5xx reply throws here, so the assignment
	// below is skipped.
	ResponseEntity<RespostaSincronizacaoWebIssDTO> response = restTemplate.exchange(urlWebiss.getValor()
										+ "/api/dados/sincronizar/status/"
										+ protocolo,
	    HttpMethod.GET, request, RespostaSincronizacaoWebIssDTO.class);

	// May be null when the service replies with an empty body.
	respostaSincronizacaoWebIssDTO = response.getBody();
    }

    @Override
    public void setProtocolo(String protocolo) {
	this.protocolo = protocolo;
    }

    public String getProtocolo() {
	return protocolo;
    }

    @Override
    public RespostaSincronizacaoWebIssDTO getRespostaSincronizacaoWebIssDTO() {
	return respostaSincronizacaoWebIssDTO;
    }
}
