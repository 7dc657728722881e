/*
 * Uploads a file to the remote service as a multipart form and returns the Long that the service
 * answers with. The bytes are wrapped in a part named files, built into a browser-compatible
 * multipart entity and posted through the shared UnicoClientRest, which sends the request and maps
 * the response to a Long.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.client.ArquivoUnicoClient;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.io.UnsupportedEncodingException;

import javax.annotation.Resource;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.springframework.stereotype.Component;

@Component
public class ArquivoUnicoClientRest implements ArquivoUnicoClient {
    /**
     * Path that is posted to; its query string carries a dataCriacao parameter with no value.
     */
    private static final String BASE_URL = "/arquivos?dataCriacao";
    
    @Resource
    private UnicoClientRest unicoClientRest;

    @Override
    public Long adicionar(byte[] arquivo, String fileName) throws UnicoClientException, UnsupportedEncodingException {
        ByteArrayBody files = new ByteArrayBody(arquivo, ContentType.MULTIPART_FORM_DATA, fileName);

        HttpEntity httpEntity = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
                .setContentType(ContentType.MULTIPART_FORM_DATA)
                .addPart("files", files)
                .build();

        return unicoClientRest.doPostMultipart(BASE_URL, Long.class, httpEntity);
    }
}
