/*
 * Calls two REST endpoints for alvará documents with the Apache fluent HTTP client: a GET that
 * fetches a document number and a POST that submits a generic document request. Both read their
 * base URL from a Spring bean, log the URL and the raw response, reject any status but 200, and
 * map the body into the caller's type through AlvaraObjectMapper.
 */
package br.com.ralronex.portalarrecadacao.rest.geradocumento;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.BuscaNumeroDocumentoException;
import br.com.ralronex.portalarrecadacao.exception.GeraDocumentoClienteAlvaraExcetion;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public class GeraDocumentoClientAlvara extends EloLogger {

    public <T> T doGet(Class<T> responseType, String userKey, Long entidade, Long exercicio) throws BaseException {
        try {
            String urlGeraNumeroDocumento = SpringContext.getBean("urlAiseRest", String.class);
            // For entidade 1 and exercicio 10 this appends /tdocumentos/GetDocumentoNumero/1/10/
            // followed by the alvará-localização code; a null Long is formatted as the text null.
            urlGeraNumeroDocumento += String.format("/tdocumentos/GetDocumentoNumero/%s/%s/%s", entidade, exercicio, DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

            URIBuilder uriBuilder = new URIBuilder(urlGeraNumeroDocumento);
            URI uri = uriBuilder.build();
            logger.info("URL: " + uri.toString());

            HttpResponse response = Request.Get(uri).addHeader("Authorization", "Bearer " + userKey).execute().returnResponse();

            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read in full before the status check so it can go into both the log and
            // the error message; new String decodes it with the platform default charset.
            byte[] content = IOUtils.toByteArray(response.getEntity().getContent());
            logger.info(String.format("Resposta: %d - %s", statusCode, new String(content)));

            if (statusCode != HttpStatus.SC_OK) {
                throw new BuscaNumeroDocumentoException(String.format("[%d] %s: %s", statusCode, response.getStatusLine().getReasonPhrase(), new String(content)));
            }

            return AlvaraObjectMapper.getInstance().readValue(content, responseType);

        } catch (IOException | URISyntaxException e) {
            // Transport and URL errors are only logged here, so the method then returns null and
            // callers must treat null as a failed lookup.
            logger.error(e.getMessage(), e);
        }

        return null;
    }

    public <T> T doPost(Class<T> responseType, Object objetoEnvio, String userKey) throws BaseException {
        try {
            String urlGeraDocumentoGenerico = SpringContext.getBean("urlGeraDocumentoGenerico", String.class);
            // The user key travels as the uid query parameter, unlike doGet, which sends it as a
            // bearer header.
            URIBuilder uriBuilder = new URIBuilder(urlGeraDocumentoGenerico).addParameter("uid", userKey);
            URI uri = uriBuilder.build();
            // the uid parameter holds the user key, so it is left out of the log
            logger.info("URL: " + urlGeraDocumentoGenerico);
            logger.info("Envio: " + AlvaraObjectMapper.jsonToString(objetoEnvio));

            // The object is serialised again for the request body, separately from the copy
            // written to the log.
            StringEntity jsonEnvio = new StringEntity(AlvaraObjectMapper.jsonToString(objetoEnvio), ContentType.APPLICATION_JSON);

            HttpResponse response = Request.Post(uri).body(jsonEnvio).execute().returnResponse();

            int statusCode = response.getStatusLine().getStatusCode();

            byte[] content = IOUtils.toByteArray(response.getEntity().getContent());
            logger.info(String.format("Resposta: %d - %s", statusCode, new String(content)));

            if (statusCode != HttpStatus.SC_OK) {
                throw new GeraDocumentoClienteAlvaraExcetion(String.format("[%d] %s: %s", statusCode, response.getStatusLine().getReasonPhrase(), new String(content)));
            }

            return AlvaraObjectMapper.getInstance().readValue(content, responseType);

        } catch (IOException | URISyntaxException e) {
            logger.error(e.getMessage(), e);
            // Unlike doGet, failures here are rethrown wrapped, so I/O and URL problems reach the
            // caller as exceptions instead of a null result.
            throw new GeraDocumentoClienteAlvaraExcetion(e.getMessage(), e);
        }
    }
}
