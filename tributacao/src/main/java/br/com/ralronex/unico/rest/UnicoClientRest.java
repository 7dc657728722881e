/*
 * Sends HTTP requests to the Unico REST server through Apache HttpClient's fluent API and returns
 * the response mapped to a caller-supplied type. Each public doGet/doPost/doPut/doPatch call
 * follows the same path. It reads the connection parameters from ConfiguracaoUnico, builds the
 * absolute URL, serialises the body to JSON and logs the request. It then builds a new HttpClient
 * per call with default headers, timeouts and optionally the token interceptor, and hands the
 * response to UnicoResponseHandler. Transport and HTTP failures are turned into
 * UnicoClientException with Portuguese messages, and a disabled integration fails before any
 * request is built.
 */
package br.com.ralronex.unico.rest;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.auth.UnicoAuthenticationService;
import br.com.ralronex.unico.rest.client.LoginUnicoClient;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.http.UnicoHttpInterceptor;
import br.com.ralronex.unico.rest.http.UnicoResponseHandler;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Charsets;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.fluent.Executor;
import org.apache.http.client.fluent.Request;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.impl.client.StandardHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.ssl.SSLContexts;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestClientException;

/**
 * Utility class for connecting to the Unico REST API and processing the JSON results.
 */
@Component
public class UnicoClientRest extends EloLogger {

    /**
     * Source of the integration flag, base URL and timeouts; its getters are read again on every
     * request through getParametrosUnico.
     */
    @Autowired
    private ConfiguracaoUnico configuracaoUnico;

    /**
     * This and the authentication service below are only used to build UnicoHttpInterceptor when
     * an executor is requested with utilizaToken true; the setters let them be replaced outside
     * Spring injection.
     */
    @Autowired
    private LoginUnicoClient loginUnicoClient;

    @Autowired
    private UnicoAuthenticationService unicoAuthenticationInfoService;

    public UnicoClientRest() {
        super();
    }

    public void setUnicoAuthenticationInfoService(UnicoAuthenticationService unicoAuthenticationInfoService) {
        this.unicoAuthenticationInfoService = unicoAuthenticationInfoService;
    }

    public void setLoginUnicoClient(LoginUnicoClient loginUnicoClient) {
        this.loginUnicoClient = loginUnicoClient;
    }

    /**
     * URL variables are appended as path segments after uri, not expanded into placeholders. A
     * timeout and a refused connection get their own messages, and any other IOException or
     * RestClientException is wrapped with the URI.
     */
    public <T> T doGet(final String uri, Class<T> responseType, Object... urlVariables) throws UnicoClientException {

        ParametrosUnico parametrosUnico = getParametrosUnico();

        try {

            String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(uri, urlVariables);

            Request request = Request.Get(endpointUrl);

            return executeRequest(responseType, request);

        } catch (SocketTimeoutException ste) {

            throw new UnicoClientException("Tempo de conexão excedido com o módulo Único.", ste);
        } catch (ConnectException ce) {

            throw new UnicoClientException(String.format("Não foi possível conectar ao módulo Único.", uri), ce);

        } catch (RestClientException | IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar GET na URI [%s]", uri), e);
        }
    }

    /**
     * Catch order matters: SocketTimeoutException, ConnectException and HttpResponseException are
     * all IOException subtypes, so they must precede the generic IOException handler to keep their
     * specific messages.
     */
    public <T> T doPost(final String uri, final Object object, Class<T> responseType, Object... urlVariables) throws UnicoClientException {

        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(uri, urlVariables);

            Request request = Request.Post(endpointUrl)
                    .body(newJsonEntity(object));

            return executeRequest(responseType, request);

        } catch (SocketTimeoutException ste) {

            throw new UnicoClientException("Tempo de conexão excedido com o módulo Único.", ste);

        } catch (ConnectException ce) {

            throw new UnicoClientException(String.format("Não foi possível conectar ao módulo Único", uri), ce);

        } catch (HttpResponseException httpException) {

            // A 401 status gets the wrong-user-or-password message; every other HTTP status gets
            // the generic connection message.
            if (httpException.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {

                throw new UnicoClientException(String.format("Usuário não autenticado no módulo Único. Verifique o usuário e senha.", uri), httpException);

            } else {

                throw new UnicoClientException(String.format("Erro de conexão com único", uri), httpException);
            }

        } catch (IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar POST na URI [%s]", uri), e);
        }
    }

    /**
     * Convenience form for a PUT without a body; it delegates with a null object.
     */
    public <T> T doPut(final String uri, Class<T> responseType, Object... urlVariables) throws UnicoClientException {

        return doPut(uri, null, responseType, urlVariables);
    }

    public <T> T doPut(final String uri, final Object object, Class<T> responseType, Object... urlVariables) throws UnicoClientException {

        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(uri, urlVariables);

            Request request = Request.Put(endpointUrl);

            // With no object the PUT carries no entity, and logRequest then writes the literal
            // body "null".
            if (Objects.nonNull(object)) {

                request.body(newJsonEntity(object));
            }

            return executeRequest(responseType, request);

        } catch (ConnectException ce) {

            throw new UnicoClientException(String.format("Não foi possível conectar ao módulo Único.", uri), ce);
        } catch (IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar PUT na URI [%s]", uri), e);
        }
    }

    /**
     * Unlike the other verbs it uses executeCustomRequest. The executor's default Content-Type of
     * application/json-patch+json is added before HttpClient looks at the entity's own
     * application/json type, so the patch media type is what gets sent.
     */
    public <T> T doPatch(final String uri, final Object object, Class<T> responseType, Object... urlVariables) throws UnicoClientException {

        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(uri, urlVariables);

            Request request = Request.Patch(endpointUrl)
                    .body(newJsonEntity(object));

            return executeCustomRequest(responseType, request, "application/json-patch+json");

        } catch (ConnectException ce) {

            throw new UnicoClientException(String.format("Não foi possível conectar ao módulo Único.", uri), ce);
        } catch (IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar PATCH na URI [%s] Variables [%s]", uri, urlVariables), e);
        }
    }

    /**
     * Same as doPatch, with extra headers sent alongside the default ones.
     */
    public <T> T doPatch(final String uri, final Object object, Class<T> responseType, final List<BasicHeader> otherHeaders, Object... urlVariables) throws UnicoClientException {

        // Copies the caller's list so adding Content-Type does not change it; Guava rejects a null
        // otherHeaders with NullPointerException.
        List<BasicHeader> headers = Lists.newArrayList(otherHeaders);
        headers.add(new BasicHeader(HttpHeaders.CONTENT_TYPE, "application/json-patch+json"));

        try {

            String endpointUrl = getParametrosUnico().getUnicoUriHandler().appendToServerUrl(uri, urlVariables);

            // Goes through the three-argument executeRequest, so this PATCH is not logged. The
            // client headers are Accept-Charset, then the caller's headers, then the json-patch
            // Content-Type.
            return executeRequest(responseType, Request.Patch(endpointUrl).body(newJsonEntity(object)), headers);

        } catch (IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar PATCH na URI [%s] Variables [%s]", uri, urlVariables), e);
        }
    }

    /**
     * Serialises with the shared UnicoObjectMapper; a null object becomes the JSON text null. The
     * entity is typed application/json with UTF-8.
     */
    private HttpEntity newJsonEntity(final Object object) throws JsonProcessingException {

        String jsonObject = UnicoObjectMapper.getInstance().writeValueAsString(object);

        return new StringEntity(jsonObject, ContentType.APPLICATION_JSON);
    }

    /**
     * Logs first, then executes with the token interceptor and a Content-Type default header set
     * to contentyType; UnicoResponseHandler converts the response to responseType.
     */
    private <T> T executeCustomRequest(Class<T> responseType, Request request, String contentyType) throws IOException, UnicoClientException {

        logRequest(request);
        return getExecutor(true, contentyType)
                .execute(request)
                .handleResponse(new UnicoResponseHandler<>(responseType));
    }

    /**
     * Same as executeCustomRequest with Content-Type fixed to application/json; used by doGet,
     * doPost and doPut, so GET requests also carry that header.
     */
    private <T> T executeRequest(Class<T> responseType, Request request) throws IOException, UnicoClientException {

        logRequest(request);
        return getExecutor(true, ContentType.APPLICATION_JSON.toString())
                .execute(request)
                .handleResponse(new UnicoResponseHandler<>(responseType));
    }

    /**
     * Writes one info line in the form method -> URI -> body by reading private fields of the
     * fluent Request through reflection, since the fluent API exposes no getters for them.
     */
    private void logRequest(Request request) {

        try {

            // The fluent Request wraps an internal request object in a private field named
            // request; that object holds the method, URI and entity.
            Field requestField = request.getClass().getDeclaredField("request");
            requestField.setAccessible(Boolean.TRUE);

            Object rec = requestField.get(request);

            // For requests with a body the internal class is InternalEntityEnclosingHttpRequest.
            // It declares only the entity field, so method and uri must be looked up on its
            // superclass.
            Boolean hasEntityRequest = rec.getClass().getSimpleName().equals("InternalEntityEnclosingHttpRequest");

            Class<?> clazz = rec.getClass();

            if (Boolean.TRUE.equals(hasEntityRequest)) {

                clazz = rec.getClass().getSuperclass();
            }

            Field methodField = clazz.getDeclaredField("method");
            methodField.setAccessible(Boolean.TRUE);

            Field uriField = clazz.getDeclaredField("uri");
            uriField.setAccessible(Boolean.TRUE);

            String method = (String) methodField.get(rec);
            URI uri = (URI) uriField.get(rec);

            // Body stays empty for GET-like requests, so no body segment is logged. Body-carrying
            // requests start at "null", so a PUT without an object logs "-> null".
            String body = "";

            if (Boolean.TRUE.equals(hasEntityRequest)) {

                body = "null";

                Field entityField = rec.getClass().getDeclaredField("entity");
                entityField.setAccessible(Boolean.TRUE);

                HttpEntity httpEntity = (HttpEntity) entityField.get(rec);

                if (Objects.nonNull(httpEntity)) {

                    // Entities built by newJsonEntity are StringEntity, which is repeatable, so
                    // reading the content here leaves it available for the executor to send
                    // afterwards.
                    body = IOUtils.toString(httpEntity.getContent(), StandardCharsets.UTF_8.name());
                }

            }

            StringBuilder texto = new StringBuilder().append("Enviando requisição: ").append(method).append(" -> ").append(uri);

            if (StringUtils.isNotBlank(body)) {

                texto.append(" -> ").append(body);
            }

            logger.info(texto.toString());

        } catch (NoSuchFieldException | IllegalAccessException | IOException e) {

            // A reflection or read failure becomes an unchecked RuntimeException, which passes
            // through the IOException handlers of the do methods instead of becoming
            // UnicoClientException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only builds the POST with a JSON body against the server URL without URL variables; the
     * caller must execute it, and it is not logged.
     */
    public Request createCustomPost(final String url, final Object body) throws JsonProcessingException, UnicoClientException {

        ParametrosUnico parametrosUnico = getParametrosUnico();

        String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(url);

        return Request.Post(endpointUrl)
                .body(newJsonEntity(body));
    }

    /**
     * Builds the GET without executing it and without variable path segments; the caller chooses
     * the executor.
     */
    public Request createCustomGet(final String url) throws UnicoClientException {

        return Request.Get(getParametrosUnico().getUnicoUriHandler().appendToServerUrl(url));
    }

    /**
     * Each call builds a new CloseableHttpClient, so settings are taken fresh from the
     * configuration every time and nothing is shared between requests.
     */
    public Executor getExecutor(final boolean utilizaToken, final String customContentType) throws UnicoClientException {
        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            // Passing a null KeyStore makes the SSL context use the JVM's default trust store for
            // server certificates.
            SSLContext sslContext = SSLContexts
                    .custom()
                    .loadTrustMaterial((KeyStore) null, null)
                    .build();

            SSLConnectionSocketFactory socketFactory = new SSLConnectionSocketFactory(sslContext);

            // HttpClient adds these defaults only when the request lacks a header of the same
            // name, which is how they override the JSON entity's own Content-Type.
            List<BasicHeader> defaultHeaders = Arrays.asList(
                    new BasicHeader(HttpHeaders.ACCEPT_CHARSET, Charsets.UTF_8.toString()),
                    new BasicHeader(HttpHeaders.CONTENT_TYPE, customContentType),
                    new BasicHeader(HttpHeaders.ACCEPT, ContentType.APPLICATION_JSON.toString()));

            RequestConfig.Builder requestBuilder = RequestConfig.custom();
            // HttpClient reads these values as milliseconds; the connection timeout also bounds
            // the wait for a connection from the pool.
            requestBuilder.setConnectTimeout(parametrosUnico.getConnectionTimeout());
            requestBuilder.setConnectionRequestTimeout(parametrosUnico.getConnectionTimeout());
            requestBuilder.setSocketTimeout(parametrosUnico.getSocketTimeout());

            // NoConnectionReuseStrategy closes the connection after each response, matching the
            // one-client-per-call use.
            HttpClientBuilder clientBuilder = HttpClients
                    .custom()
                    .setDefaultHeaders(defaultHeaders)
                    .setDefaultRequestConfig(requestBuilder.build())
                    .setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE)
                    .setSSLSocketFactory(socketFactory);

            // Without this interceptor requests go out without the Unico authentication handling.
            if (utilizaToken) {
                clientBuilder.addInterceptorLast(new UnicoHttpInterceptor(unicoAuthenticationInfoService, loginUnicoClient));
            }

            CloseableHttpClient httpclient = clientBuilder.build();

            return Executor.newInstance(httpclient);

        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {

            throw new UnicoClientException("Erro ao conectar por SSL", e);
        }
    }

    /**
     * Builds a standalone pooled client with a cookie store and follows redirects, including for
     * POST, up to maxRedirects. StandardHttpRequestRetryHandler retries idempotent requests up to
     * three times by default.
     */
    public static CloseableHttpClient createHttpClient(int maxRedirects) throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

        // The registry contains only the https scheme, so this client has no socket factory for
        // plain http targets.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = createSocketFactoryConfigration();

        // configurando o cookie
        BasicCookieStore store = new BasicCookieStore();

        return HttpClientBuilder.create()
                .setConnectionManager(new PoolingHttpClientConnectionManager(socketFactoryRegistry))
                .setRedirectStrategy(new LaxRedirectStrategy())
                .setDefaultRequestConfig(RequestConfig.custom().setCookieSpec(CookieSpecs.DEFAULT).setMaxRedirects(maxRedirects).build())
                .setDefaultCookieStore(store)
                .setRetryHandler(new StandardHttpRequestRetryHandler())
                .build();
    }

    private static Registry<ConnectionSocketFactory> createSocketFactoryConfigration() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        SSLContext sslContext = SSLContexts
                .custom()
                .loadTrustMaterial((KeyStore) null, null)
                .build();

        SSLConnectionSocketFactory cnnectionSocketFactory = new SSLConnectionSocketFactory(sslContext);

        return RegistryBuilder.<ConnectionSocketFactory>create()
                .register("https", cnnectionSocketFactory)
                .build();
    }

    /**
     * Returns a new ParametrosUnico per call when the integration flag is on; otherwise every
     * request method fails here before building a URL.
     */
    protected ParametrosUnico getParametrosUnico() throws UnicoClientException {

        if (configuracaoUnico.isIntegrado()) {

            // Argument order is socket timeout, connection timeout, URL; swapping the two timeouts
            // would compile silently.
            return new ParametrosUnico(
                    configuracaoUnico.getSocketTimeOut(),
                    configuracaoUnico.getConnectionTimeOut(),
                    configuracaoUnico.getUrl());
        }

        throw new UnicoClientException("Parâmetros de integração do módulo ÚNICO não configurado!");
    }

    public void setConfiguracaoUnico(ConfiguracaoUnico configuracaoUnico) {
        this.configuracaoUnico = configuracaoUnico;
    }

    /**
     * Executa post enviando dados binários
     *
     * @param uri           url de destino da requisição
     * @param httpEntity    dados a serem enviados
     */
    public <T> T doPostMultipart(final String uri, Class<T> responseType, HttpEntity httpEntity, Object... uriVariables) throws UnicoClientException {

        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            String endpointUrl = parametrosUnico.getUnicoUriHandler().appendToServerUrl(uri, uriVariables);

            // Sets the same timeouts at request level that the client built by getExecutor already
            // uses by default.
            Request request = Request.Post(endpointUrl)
                    .connectTimeout(parametrosUnico.getConnectionTimeout())
                    .socketTimeout(parametrosUnico.getSocketTimeout())
                    .body(httpEntity);

            // Passing null headers leaves only Accept-Charset as a default header. This lets the
            // multipart entity supply its own Content-Type with its boundary. This path does not
            // log the request.
            return executeRequest(responseType, request, null);

        } catch (SocketTimeoutException ste) {

            throw new UnicoClientException("Tempo de conexão excedido com o módulo Único.", ste);

        } catch (ConnectException ce) {

            throw new UnicoClientException(String.format("Não foi possível conectar ao módulo Único", uri), ce);

        } catch (HttpResponseException httpException) {

            if (httpException.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {

                throw new UnicoClientException(String.format("Usuário não autenticado no módulo Único. Verifique o usuário e senha.", uri), httpException);

            } else {

                throw new UnicoClientException(String.format("Erro de conexão com único", uri), httpException);
            }
        } catch (IOException e) {

            throw new UnicoClientException(String.format("Problema ao executar POST na URI [%s]", uri), e);
        }
    }

    /**
     * Unlike the two-argument overload this one does not log and sets no Content-Type of its own.
     * The client's default headers are Accept-Charset followed by otherHeaders when they are not
     * null.
     */
    private <T> T executeRequest(Class<T> responseType, Request request, final List<BasicHeader> otherHeaders) throws IOException, UnicoClientException {

        List<BasicHeader> headers = defaultHeaders();

        if (otherHeaders != null) {
            headers.addAll(otherHeaders);
        }

        return getExecutor(true, headers)
                .execute(request)
                .handleResponse(new UnicoResponseHandler<>(responseType));
    }

    /**
     * Returns a new mutable list on each call, so callers can add headers without affecting other
     * requests.
     */
    private List<BasicHeader> defaultHeaders() {
        List<BasicHeader> defaultHeaders = Lists.newArrayList();
        defaultHeaders.add(new BasicHeader(HttpHeaders.ACCEPT_CHARSET, Charsets.UTF_8.toString()));
        return defaultHeaders;
    }

    /**
     * Same construction as the content-type overload, but the default headers come entirely from
     * the caller; null leaves the client with no default headers at all.
     */
    public Executor getExecutor(final boolean utilizaToken, final List<BasicHeader> headers) throws UnicoClientException {

        try {

            ParametrosUnico parametrosUnico = getParametrosUnico();

            SSLContext sslContext = SSLContexts
                    .custom()
                    .loadTrustMaterial((KeyStore) null, null)
                    .build();

            SSLConnectionSocketFactory socketFactory = new SSLConnectionSocketFactory(sslContext);

            RequestConfig.Builder requestBuilder = RequestConfig.custom();
            requestBuilder.setConnectTimeout(parametrosUnico.getConnectionTimeout());
            requestBuilder.setConnectionRequestTimeout(parametrosUnico.getConnectionTimeout());
            requestBuilder.setSocketTimeout(parametrosUnico.getSocketTimeout());

            HttpClientBuilder clientBuilder = HttpClients
                    .custom()
                    .setDefaultRequestConfig(requestBuilder.build())
                    .setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE)
                    .setSSLSocketFactory(socketFactory);

            if (headers != null) {
                clientBuilder.setDefaultHeaders(headers);
            }

            if (utilizaToken) {
                UnicoHttpInterceptor interceptor = new UnicoHttpInterceptor(unicoAuthenticationInfoService, loginUnicoClient);
                clientBuilder.addInterceptorLast(interceptor);
            }

            CloseableHttpClient httpclient = clientBuilder.build();

            return Executor.newInstance(httpclient);

        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {

            throw new UnicoClientException("Erro ao conectar por SSL", e);
        }
    }

    /**
     * Token-enabled or not, this client sends only Accept-Charset by default and leaves
     * Content-Type to the entity.
     */
    public Executor getExecutor(final boolean utilizaToken) throws UnicoClientException {
        return getExecutor(utilizaToken, defaultHeaders());
    }
}
