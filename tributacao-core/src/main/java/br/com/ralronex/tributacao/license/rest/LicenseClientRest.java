/*
 * Fetches a module license from a remote license server over HTTP. getLicense reads the server
 * base URL and timeout from the first stored application configuration and builds a GET to
 * base/rest/licenses/module/name. The name is trimmed and path-encoded before it goes into the
 * URL. The request runs through a newly built HttpClient executor, and LicenseResponseHandler
 * turns the response into a License. Any IOException, including encoding errors, is rethrown as
 * LicenseClientException.
 */
package br.com.ralronex.tributacao.license.rest;

import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.license.rest.exception.LicenseClientException;
import br.com.ralronex.tributacao.license.rest.http.LicenseResponseHandler;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.Resource;

import org.apache.http.client.fluent.Executor;
import org.apache.http.client.fluent.Request;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class LicenseClientRest {
    
    /**
     * Injected by the container; getLicense reads from it, so the class only works when managed.
     */
    @Resource
    private RepositoryAppWebConf repositoryAppWebConf;
    
    public License getLicense(String module, String name) throws LicenseClientException {
        try {
                        
            AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();            
            // Example: module "nfse" and name " Minha Empresa " give
            // base/rest/licenses/nfse/Minha%20Empresa; the module is inserted without encoding.
            String endpointUlr = String.format("%s/rest/licenses/%s/%s", appWebConf.getUrlServidorLicenca(), module, formatParamUrl(name.trim()));
            // The same configured value serves as both the connect and the socket timeout.
            Request request = Request.Get(endpointUlr).connectTimeout(appWebConf.getConnectionTimeoutLicenca()).socketTimeout(appWebConf.getConnectionTimeoutLicenca());

            boolean sslSupport = endpointUlr.startsWith("https");
            return getExecutor(sslSupport).execute(request).handleResponse(new LicenseResponseHandler<License>(License.class));
        } catch (IOException ioe) {
	        // Failures to connect and failures while reading or handling the response all get this
	        // one message.
	        throw new LicenseClientException("Não foi possível conectar no servidor de Licenças", ioe);
        }
    }
    
    // URL-encodes the value the way a path segment expects it (spaces as %20, some reserved chars kept literal)
    private String formatParamUrl(String name) throws UnsupportedEncodingException {
        // URLEncoder does form encoding, so "A (B)" becomes "A+%28B%29", and these replacements
        // turn it into "A%20(B)".
        return  URLEncoder.encode(name, "UTF-8")
                .replaceAll("\\+", "%20")
                .replaceAll("\\%21", "!")
                .replaceAll("\\%27", "'")
                .replaceAll("\\%28", "(")
                .replaceAll("\\%29", ")")
                .replaceAll("\\%7E", "~");
    }
    
    private Executor getExecutor(boolean sslSupport) throws LicenseClientException {
        
	CloseableHttpClient client = HttpClients.custom().build();
	return Executor.newInstance(client);
        
    }
    
}
