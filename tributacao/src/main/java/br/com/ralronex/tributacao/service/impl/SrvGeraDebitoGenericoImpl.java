/*
 * Asks a remote REST endpoint to generate a generic debt and returns the id it reports. The base
 * URL is read from the Spring bean "urlAiseRest" on each call. The DTO is posted as JSON, with the
 * caller's key sent as a Bearer token. The reply body is parsed into GeraDebitoGenericoRetornoDTO,
 * both to build error messages and to read the id on success.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.dto.GeraDebitoGenericoDTO;
import br.com.ralronex.tributacao.dto.GeraDebitoGenericoRetornoDTO;
import br.com.ralronex.tributacao.exception.GeraDebitoGenericoException;
import br.com.ralronex.tributacao.service.SrvGeraDebitoGenerico;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Charsets;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

@EloService("srvGeraDebitoGenerico")
public class SrvGeraDebitoGenericoImpl extends EloLogger implements SrvGeraDebitoGenerico {

    @Override
    public Long gerarDebitoGenerico(GeraDebitoGenericoDTO dto, String userKey) throws GeraDebitoGenericoException {
        try {

            String urlAiseWebService = SpringContext.getBean("urlAiseRest", String.class);
            // For a base "X" the target becomes "X/tdebitos/gerardebitogenerico"; a base that ends
            // in a slash yields a doubled slash.
            String finalUrl = String.format("%s/tdebitos/gerardebitogenerico", urlAiseWebService);

            URI uri = new URIBuilder(finalUrl).build();
            logger.info("URL: " + uri.toString());

            Request request = Request.Post(uri)
                    .addHeader("Authorization", "Bearer " + userKey)
                    .bodyString(UnicoObjectMapper.getInstance().writeValueAsString(dto), ContentType.APPLICATION_JSON);

            HttpResponse response = request.execute().returnResponse();

            StatusLine statusLine = response.getStatusLine();
            final HttpEntity entity = response.getEntity();

            // The body is read in full before the status is checked, so it is available for the
            // error message; consume then releases the entity.
            String responseBody = EntityUtils.toString(entity, Charsets.UTF_8);
            EntityUtils.consume(entity);

            // Any status of 300 or above counts as failure, including redirects. The message
            // defaults to the status line. If the body parses, its "error" field is used, or
            // "erro" when "error" is null. A body that cannot be parsed is used raw.
            if (statusLine.getStatusCode() >= 300) {
                String mensagem = statusLine.toString();
                if (!EloStringUtils.isEmpty(responseBody)) {
                    try {
                        GeraDebitoGenericoRetornoDTO erro = UnicoObjectMapper.getInstance().readValue(responseBody, GeraDebitoGenericoRetornoDTO.class);
                        mensagem = Objects.nonNull(erro.getError()) ? erro.getError() : erro.getErro();
                    } catch (IOException e) {
                        mensagem = responseBody;
                    }
                }
                throw new GeraDebitoGenericoException(mensagem);
            }

            if (EloStringUtils.isEmpty(responseBody)) {
                // A success reply with an empty body is rejected here. ClientProtocolException is
                // an IOException, so the catch below wraps it in a RuntimeException.
                throw new ClientProtocolException("O conteúdo da resposta está vazia.");
            }

            GeraDebitoGenericoRetornoDTO retorno = UnicoObjectMapper.getInstance().readValue(responseBody, GeraDebitoGenericoRetornoDTO.class);

            return retorno.getIdDebito();

        } catch (URISyntaxException | IOException e) {
            throw new RuntimeException(e);
        }
    }
}
