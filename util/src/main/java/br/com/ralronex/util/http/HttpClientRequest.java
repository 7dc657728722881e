/*
 * Builds and sends a form-encoded HTTP POST to a fixed URL. Parameters accumulate through chained
 * addParam calls in insertion order, and requestPost encodes them as UTF-8 and executes them on an
 * Apache HttpClient. A non-200 status drains the body and throws; otherwise the response body
 * stream is handed to the caller. URL, URI and I/O failures are logged and wrapped in
 * HttpRequestError.
 */
package br.com.ralronex.util.http;

import br.com.ralronex.util.http.exception.HttpRequestError;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientRequest implements Serializable {

   private static final long serialVersionUID = 181781055840076199L;

   private final URL url;

   private List<NameValuePair> params = new ArrayList<NameValuePair>();

   /**
    * Transient, so it is not serialized and is null after deserialization; requestPost recreates
    * it lazily.
    */
   private transient HttpClient client = HttpClients.createDefault();

   private HttpClientRequest(URL url) {
      this.url = url;
   }

   public static HttpClientRequest forUrl(URL url) {
      return new HttpClientRequest(url);
   }

   /**
    * A MalformedURLException from parsing the string is wrapped so callers only handle
    * HttpRequestError.
    */
   public static HttpClientRequest forUrl(String stringUrl) throws HttpRequestError {
      try {
         return forUrl(new URL(stringUrl));
      } catch (MalformedURLException e) {
         throw new HttpRequestError(e);
      }
   }

   public HttpClientRequest addParam(String name, String value) {
      return addParam(new BasicNameValuePair(name, value));
   }

   public HttpClientRequest addParam(NameValuePair nameValuePair) {
      params.add(nameValuePair);
      return this;
   }

   public InputStream requestPost() throws HttpRequestError {
      try {
         // toURI fails with URISyntaxException for URLs that are not valid URIs, for example with
         // unescaped spaces; it is caught below.
         HttpPost post = new HttpPost(url.toURI());
         post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
         // Only a deserialized instance reaches this branch, since the field initializer sets the
         // client on normal construction.
         if (client == null) {
            client = HttpClients.createDefault();
         }
         HttpResponse response = client.execute(post);
         tratarStatus(response);
         // The caller receives the open body stream and is responsible for reading and closing it;
         // null when the response has no entity.
         return tratarResposta(response);
      } catch (URISyntaxException | IOException e) {
         logError(e);
         throw new HttpRequestError(e);
      }
   }

   private void logError(Exception e) {
      LogFactory.getLog(getClass()).error(e.getLocalizedMessage(), e);
   }

   private InputStream tratarResposta(HttpResponse response) throws IOException {
      HttpEntity entity = response.getEntity();
      if (entity != null) {
         return entity.getContent();
      }
      return null;
   }

   private void tratarStatus(HttpResponse response) throws HttpRequestError {
      StatusLine status = response.getStatusLine();
      // Any status other than exactly 200, including 201 or 204, counts as an error; the body is
      // consumed before throwing so it is not left unread.
      if (status.getStatusCode() != HttpStatus.SC_OK) {
         EntityUtils.consumeQuietly(response.getEntity());
         throw new HttpRequestError(String.format("Recebido erro: \"%s\"", status));
      }
   }

}
