/*
 * Queries an external GEO REST service over HTTP, either filtering activities by a text filter or
 * consulting one activity for a property and street, and keeps an audit row for every call. Each
 * public method first builds a ConsultaGeoRestLogEntity with a sequence id, the request URL, the
 * request time and the authenticated user, then performs a GET asking for JSON. Whatever comes
 * back, whether the raw body, an HTTP error body or the serialized exception, is written into that
 * same row before any parsing or rethrowing. Parsed bodies become response objects, and every
 * failure is rethrown as IntegracaoGeoException with a message built from the HTTP error and GEO's
 * own error payload.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ConsultaGeoRestLogEntity;
import br.com.ralronex.portalarrecadacao.exception.IntegracaoGeoException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaGeoRestLog;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvioNovoGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ErroConsultaGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ErroGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.FiltrarAtividadesResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.http.client.utils.URIBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;

@EloService("srvConsultaGeoRest")
public class SrvConsultaGeoRest extends EloLogger {

    /**
     * Base URL for the activity filter call, read from the ws.FiltroAtividade property; the filtro
     * query parameter is appended to it per request.
     */
    @Value("${ws.FiltroAtividade:}")
    private String URI_FILTRAR;

    /**
     * Base URL for the single-activity consultation, read from ws.ConsultaAtividade; three query
     * parameters are appended to it per request.
     */
    @Value("${ws.ConsultaAtividade:}")
    private String URI_CONSULTAR;

    @Resource
    private SrvUsuario srvUsuario;

    @Resource
    private RepositoryConsultaGeoRestLog repositoryConsultaGeoRestLog;
    
    /**
     * Lets the repository be replaced outside field injection, since every audit row is written
     * through it.
     */
    public void setRepositoryConsultaGeoRestLog(RepositoryConsultaGeoRestLog repositoryConsultaGeoRestLog) {
    	this.repositoryConsultaGeoRestLog = repositoryConsultaGeoRestLog;
    }
    
    /**
     * Shared by the success and error paths of both calls: stamps the response time and stores the
     * given text, then flushes at once so the row is written before the caller goes on to parse or
     * throw.
     */
    private void saveConsultaGeoRestLog(ConsultaGeoRestLogEntity consultaGeoRestLog, String response) {
    	consultaGeoRestLog.setDataHoraResponse(new Date());
        consultaGeoRestLog.setResponse(response);
        repositoryConsultaGeoRestLog.saveOrUpdate(consultaGeoRestLog);
        repositoryConsultaGeoRestLog.flush();
    }

    /**
     * Returns the parsed filter answer only when it holds exactly one activity; zero or several
     * activities, HTTP errors, parse failures and I/O failures all end in IntegracaoGeoException,
     * and every outcome updates the same log row.
     */
    public FiltrarAtividadesResposta getAtividadeGeo(String filtro) throws IOException, URISyntaxException, IntegracaoGeoException {
        final URIBuilder uri = new URIBuilder(URI_FILTRAR).addParameter("filtro", filtro);
        logger.info(String.format("Request Geo url: %s", uri.toString()));
        final Date requestStart = new Date();
        final UsuarioEntity usuarioAutenticado = srvUsuario.getUsuarioAutenticado();
        
        final ConsultaGeoRestLogEntity consultaGeoRestLog = new ConsultaGeoRestLogEntity();
        // The id comes from the repository sequence before the request is sent, so later
        // saveOrUpdate calls on success or failure update this one row instead of inserting new
        // ones.
        consultaGeoRestLog.setId(repositoryConsultaGeoRestLog.getSequence());
		consultaGeoRestLog.setUrlRequest(uri.toString());
		consultaGeoRestLog.setDataHoraRequest(requestStart);
		// With no authenticated user, or a user without a usuario value, the log row is saved
		// without a user.
		Optional.ofNullable(usuarioAutenticado).map(UsuarioEntity::getUsuario).ifPresent(consultaGeoRestLog::setUsuario);
        try {
        	final RestRequestService rest = new RestRequestService();
        	final HttpHeaders headers = new HttpHeaders();
    		headers.add("Accept", "application/json");
    		final HttpEntity<String> httpEntity = new HttpEntity<>(headers);
            // The body is read as a plain String so the exact text can be logged before being
            // mapped to objects.
            final HttpEntity<String> response = rest.getWithHeaders(uri.toString(), httpEntity, String.class);
            
            saveConsultaGeoRestLog(consultaGeoRestLog, response.getBody());

            FiltrarAtividadesResposta filtrarAtividadesResposta = montarListaAtividades(response.getBody());
            // Both checks throw inside the try, so the catch below handles them as well: the row
            // is saved again with the serialized exception, and the message is prefixed, e.g.
            // "Erro ao filtrar atividades no GEO - Nenhuma atividade encontrada.".
            if (EloListUtils.safeIsEmpty(filtrarAtividadesResposta.getAtividades()))
                throw new IntegracaoGeoException("Nenhuma atividade encontrada.");
            if (filtrarAtividadesResposta.getAtividades().size() != 1)
                throw new IntegracaoGeoException("Busca inválida, mais de um resultado para mesmo CNAE.");
           
            return filtrarAtividadesResposta;
        } catch (Exception e) {
        	// Only these two HTTP error types carry a response body to store; any other exception
        	// is serialized to JSON with AlvaraObjectMapper instead.
        	final boolean httpError = e instanceof HttpClientErrorException || e instanceof HttpServerErrorException;
        	final String response = httpError ? 
        			((HttpStatusCodeException) e).getResponseBodyAsString() : AlvaraObjectMapper.getInstance().writeValueAsString(e) ;
        	saveConsultaGeoRestLog(consultaGeoRestLog, response);
        	final List<String> mensagemDeErro = new ArrayList<>();
        	mensagemDeErro.add("Erro ao filtrar atividades no GEO");
        	mensagemDeErro.add(e.getMessage());
        	// GEO's own error text is parsed only from HTTP error bodies and added only when it is
        	// non-empty; e.g. exception message "X" and GEO mensagem "Y" give "Erro ao filtrar
        	// atividades no GEO - X - Y".
        	if (httpError) {
        		final ErroConsultaGeo dto = EloJsonUtils.fromJson(response, ErroConsultaGeo.class);
            	Optional.ofNullable(dto).map(ErroConsultaGeo::getErro).map(ErroGeo::getMensagem)
            		.filter(mensagem -> !EloStringUtils.isEmpty(mensagem)).ifPresent(mensagemDeErro::add);
            }
        	final String erro = String.join(" - ", mensagemDeErro);
            logger.error(erro, e);
            // The original exception is kept as the cause, so callers see one exception type while
            // the HTTP detail stays in the chain.
            throw new IntegracaoGeoException(erro, e);
        }
    }

    /**
     * Sends atividadeId, cadastroImobiliario and codigoLogradouro as query parameters and wraps
     * the parsed body in RetornaAtividadeResponse, in both its shapes.
     */
    public RetornaAtividadeResponse getConsultarAtividade(ConsultaAtividadeEnvioNovoGeo consultaAtividadeEnvio) throws URISyntaxException, IntegracaoGeoException, IOException {

        // The three values go in as query parameters in this order; URIBuilder encodes them for
        // the URL.
        URIBuilder uri = new URIBuilder(URI_CONSULTAR).
                addParameter("atividadeId", consultaAtividadeEnvio.getAtividadeId()).
                addParameter("cadastroImobiliario", consultaAtividadeEnvio.getCadastroImobiliario()).
                addParameter("codigoLogradouro", consultaAtividadeEnvio.getCodigoLogradouro());

        logger.info(String.format("Request Geo url: %s", uri.toString()));
        final Date requestStart = new Date();
        final UsuarioEntity usuarioAutenticado = srvUsuario.getUsuarioAutenticado();
		final ConsultaGeoRestLogEntity consultaGeoRestLog = new ConsultaGeoRestLogEntity();
		consultaGeoRestLog.setId(repositoryConsultaGeoRestLog.getSequence());
		consultaGeoRestLog.setUrlRequest(uri.toString());
		consultaGeoRestLog.setDataHoraRequest(requestStart);
		Optional.ofNullable(usuarioAutenticado).map(UsuarioEntity::getUsuario).ifPresent(consultaGeoRestLog::setUsuario);
        
        try {
        	final HttpHeaders headers = new HttpHeaders();
    		headers.add("Accept", "application/json");
    		final HttpEntity<String> httpEntity = new HttpEntity<>(headers);
    		final ResponseEntity<String> response = new RestRequestService().getWithHeaders(uri.toString(), httpEntity, String.class);
    		
    		saveConsultaGeoRestLog(consultaGeoRestLog, response.getBody());
    		
    		// The same body is mapped twice, once into each of the two shapes
    		// RetornaAtividadeResponse carries.
    		RetornoConsultaAtividade retornoConsultaAtividade = EloJsonUtils.fromJson(response.getBody(), RetornoConsultaAtividade.class);

            RetornaAtividadeResponse retornaAtividadeResponse = new RetornaAtividadeResponse();
            retornaAtividadeResponse.setRetornoConsultaAtividade(retornoConsultaAtividade);
            // The same answer in the shape the SOAP-era callers read (SrvConsultaAtividadeGeoImpl and its CBO, CNAE and MEI
            // variants), where the answer carries it
            RespostaWSAtividade respostaWSAtividade = EloJsonUtils.fromJson(response.getBody(), RespostaWSAtividade.class);
            if (respostaWSAtividade.getLaudos() != null) {
                retornaAtividadeResponse.setRespostaWSAtividade(respostaWSAtividade);
            }

            return retornaAtividadeResponse;

        } catch (HttpClientErrorException hcee) {
        	saveConsultaGeoRestLog(consultaGeoRestLog, hcee.getResponseBodyAsString());
        	// Each status gets its own user-facing message; a 404 is reported as an invalid
        	// property registration. The logged line pairs the log row id with GEO's X-REQUEST-ID
        	// so both sides can be matched.
        	if (HttpStatus.NOT_FOUND.equals(hcee.getStatusCode())) {
        		logger.error(String.format("Request ID: %d, X-REQUEST-ID: %s - Status: %s -- Erro: Cadastro Imobiliário Inválido", 
            			consultaGeoRestLog.getId(), recuperarIdErro(hcee), hcee.getStatusCode().toString()));
                throw new IntegracaoGeoException("Houve uma falha ao consultar o GEO. Cadastro Imobiliário inválido.", hcee);
            } else if (HttpStatus.INTERNAL_SERVER_ERROR.equals(hcee.getStatusCode())) {
            	logger.error(String.format("Request ID: %d, X-REQUEST-ID: %s - Status: %s -- Erro: Falha ao consultar serviço do GEO.", 
            			consultaGeoRestLog.getId(), recuperarIdErro(hcee), hcee.getStatusCode().toString()));
                throw new IntegracaoGeoException("Houve uma falha ao consultar o GEO.", hcee);
            } else if (HttpStatus.BAD_REQUEST.equals(hcee.getStatusCode())) {
            	logger.error(String.format("Request ID: %d, X-REQUEST-ID: %s - Status: %s -- Erro: Falha ao consultar serviço do GEO. Consulta inválida.", 
            			consultaGeoRestLog.getId(), recuperarIdErro(hcee), hcee.getStatusCode().toString()));
                throw new IntegracaoGeoException("Houve uma falha ao consultar o GEO. Consulta inválida.", hcee);
            } else {
                // Client statuses not named above keep the Spring exception message as the thrown
                // text.
                logger.error(String.format("Request ID: %d, X-REQUEST-ID: %s", consultaGeoRestLog.getId(), recuperarIdErro(hcee)));
                throw new IntegracaoGeoException(hcee.getMessage(), hcee);
            }
        } catch (HttpServerErrorException e) {
        	final String response = e.getResponseBodyAsString();
        	consultaGeoRestLog.setDataHoraResponse(new Date());
        	saveConsultaGeoRestLog(consultaGeoRestLog, response);
        	final List<String> mensagemDeErro = new ArrayList<>();
        	mensagemDeErro.add("Erro ao consultar atividade no GEO");
        	mensagemDeErro.add(e.getMessage());
        	final ErroConsultaGeo dto = EloJsonUtils.fromJson(response, ErroConsultaGeo.class);
        	Optional.ofNullable(dto).map(ErroConsultaGeo::getErro).map(ErroGeo::getMensagem)
        		.filter(mensagem -> !EloStringUtils.isEmpty(mensagem)).ifPresent(mensagemDeErro::add);
        	final String erro = String.join(" - ", mensagemDeErro);
        	logger.error(erro, e);
        	throw new IntegracaoGeoException(erro, e);
        } catch (Exception e) {
        	consultaGeoRestLog.setDataHoraResponse(new Date());
        	saveConsultaGeoRestLog(consultaGeoRestLog, AlvaraObjectMapper.getInstance().writeValueAsString(e));
        	logger.error("Erro ao consultar atividade no GEO - " + e.getMessage(), e);
        	throw new IntegracaoGeoException(e.getMessage(), e);
		}
    }

    /**
     * Maps the filter answer JSON; what comes back for malformed or empty text depends on
     * EloJsonUtils, and getAtividadeGeo treats an empty activity list as no result.
     */
    private FiltrarAtividadesResposta montarListaAtividades(String json) {
        return EloJsonUtils.fromJson(json, FiltrarAtividadesResposta.class);
    }

    /**
     * Returns the first X-REQUEST-ID header value of the error response, or null when the response
     * has no headers or no such value, in which case the log lines print "null".
     */
    private String recuperarIdErro(HttpClientErrorException hcee) {
    	@SuppressWarnings("unchecked")
		final List<String> header = Optional.ofNullable(hcee.getResponseHeaders())
        		.map(httpHeaders -> httpHeaders.get("X-REQUEST-ID")).orElse(new ArrayList<>());
        if (!EloListUtils.safeIsEmpty(header)) {
            return header.get(0);
        }

        return null;
    }

}
