/*
 * Fetches a printed report from a remote service. It derives a base URL from the ws.TributosWeb
 * property and gets a token by posting the configured login. It then posts the report DTO as JSON
 * with the token in the "uid" query parameter and returns the reply bytes. Every call requests a
 * fresh token, making two HTTP requests in total. Missing properties default to empty strings, and
 * an empty URL stops the call before any request is sent.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ErroInesperado;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.unico.rest.mapper.ImprimeRelatorioMapper;
import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;
import br.com.ralronex.tributacao.enumerator.SufixoUrlServicoDataSnapEnum;
import br.com.ralronex.tributacao.service.SrvImprimeRelatorioUnico;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.springframework.beans.factory.annotation.Value;

@EloService("srvImprimeRelatorioUnico")
public class SrvImprimeRelatorioUnicoImpl extends EloLogger implements SrvImprimeRelatorioUnico {

    /**
     * The empty default lets the bean start without the property; buscarUrlAiseTributosWeb then
     * throws on use. The setter at the end lets the URL be set directly.
     */
    @Value("${ws.TributosWeb:}")
    private String URI_TRIBUTOS_WEB;

    /** The service account that asks for the token (gerarTokenAuthApache). */
    @Value("${ws.TributosWeb.usuario:}")
    private String usuarioToken;

    /**
     * Sent as the "password" field alongside usuarioToken. With the empty default, an empty string
     * is sent.
     */
    @Value("${ws.TributosWeb.senha:}")
    private String senhaToken;

    @Override
    public byte[] imprimeRelatorioUnico(ImprimeRelatorioDto relatorio) throws Exception {
        final String urlAiseTributosWeb = this.buscarUrlAiseTributosWeb();
        final String idToken = this.gerarTokenAuthApache(urlAiseTributosWeb);
        Response response = executarRequisicao(relatorio, urlAiseTributosWeb, idToken);
        // The whole body is read into memory and returned when the status code signals success.
        HttpResponse httpResponse = response.returnResponse();
        int status = httpResponse.getStatusLine().getStatusCode();
        // A status of 404 or 302, for example, yields ErroInesperado carrying only the number; the
        // body is not read.
        if (status >= 300) {
            throw new ErroInesperado("Falha na impressão do relatório: status " + status);
        }
        return IOUtils.toByteArray(httpResponse.getEntity().getContent());
    }

    /**
     * Wraps I/O failures in ErroInesperado after logging them. requireNonNull makes a null mapper
     * result fail before anything is sent.
     */
    private Response executarRequisicao(ImprimeRelatorioDto relatorio, String urlServidorRelatorioUnico, String idToken) throws URISyntaxException {
        URIBuilder urlRelatorioGenerico = new URIBuilder(
                urlServidorRelatorioUnico.concat(SufixoUrlServicoDataSnapEnum.IMPRESSAO_RELATORIO_GENERICO.getValor()));
        // setParameter replaces any "uid" already present in the suffix instead of adding a second
        // one.
        urlRelatorioGenerico.setParameter("uid", idToken);

        try {
            logger.info(String.format("Fazendo Requisição de impressão do Relatório via Apache na URL: %s", urlRelatorioGenerico));
            Response response = Request.Post(urlRelatorioGenerico.build())
                    .bodyString(Objects.requireNonNull(ImprimeRelatorioMapper.jsonToString(relatorio)), ContentType.APPLICATION_JSON).execute();
            return response;
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new ErroInesperado("Falha ao Enviar requisição para o Apache:", e.getCause());
        }
    }

    private String buscarUrlAiseTributosWeb() {
        final String urlServidorRelatorioUnico = URI_TRIBUTOS_WEB;
        // Rejects both null and empty values.
        if (EloStringUtils.isEmpty(urlServidorRelatorioUnico)) {
            throw new IllegalStateException("URL do Serviço não configurada.");
        }
        // Keeps the configured URL only up to the "aisetributosweb" context
        return urlServidorRelatorioUnico.split("aisetributosweb")[0].concat("aisetributosweb");
    }

    /**
     * Posts the configured service login to the token endpoint and returns the "id_token" field of
     * the JSON reply.
     */
    private String gerarTokenAuthApache(final String urlServidorRelatorioUnico) throws URISyntaxException {
        final URIBuilder urlAuth = new URIBuilder(
                urlServidorRelatorioUnico.concat(SufixoUrlServicoDataSnapEnum.GERAR_TOKEN_DATASNAP.getValor()));
        ObjectMapper mapper = new ObjectMapper();
        // Jackson builds the JSON, so quotes in the login values are escaped.
        String authJson = mapper.createObjectNode().put("username", usuarioToken).put("password", senhaToken).toString();
        JsonNode response;
        try {
            logger.info(String.format("Buscando token de autenticação do Apache: %s", urlAuth.build()));

            // returnContent fails on error statuses. That failure reaches the catch below as an
            // IOException, so a rejected login surfaces as ErroInesperado.
            String res = Request.Post(urlAuth.build()).bodyString(authJson, ContentType.APPLICATION_JSON).execute().returnContent().asString();
            response = mapper.readTree(res);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new ErroInesperado("Falha ao buscar token de autenticação:", e.getCause());
        }

        // A reply without an "id_token" field is an error. If the field exists but is not text,
        // textValue returns null.
        if (Objects.isNull(response) || !response.has("id_token")) {
            throw new ErroInesperado("Falha ao buscar token de autenticação: " + "Token não encontrado");
        }

        return response.get("id_token").textValue();
    }

    /**
     * Replaces the injected URL; it is read on the next report call.
     */
    public void setURI_TRIBUTOS_WEB(String URI_TRIBUTOS_WEB) {
        this.URI_TRIBUTOS_WEB = URI_TRIBUTOS_WEB;
    }
}
