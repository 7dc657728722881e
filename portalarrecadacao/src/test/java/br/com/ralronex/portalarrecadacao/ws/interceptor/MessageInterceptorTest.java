/*
 * Checks that MessageInterceptor's logging of a request and of a response leaves out the userKey
 * value. The static log field is swapped for a mock through reflection and restored in finally, so
 * later tests keep the real logger. Each message mock writes its XML to whatever stream the
 * interceptor hands to writeTo.
 */
package br.com.ralronex.portalarrecadacao.ws.interceptor;

import static org.junit.Assert.assertFalse;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.OutputStream;
import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.ws.WebServiceMessage;
import org.springframework.ws.context.MessageContext;

/**
 * The logged copies of a request and of its response.
 */
public class MessageInterceptorTest {

	@Test
	public void chaveDeAcessoForaDoRegistro() throws Exception {
		MessageContext contexto = mock(MessageContext.class);
		WebServiceMessage pedido = mensagem("<logoffEnvio><userKey>chave-123</userKey></logoffEnvio>");
		WebServiceMessage resposta = mensagem("<loginResposta><retorno>true</retorno><userKey>chave-123</userKey></loginResposta>");
		when(contexto.getRequest()).thenReturn(pedido);
		when(contexto.getResponse()).thenReturn(resposta);
		// getDeclaredField plus setAccessible reaches the private field; get(null) and set(null,
		// …) work because the field is static.
		Field campo = MessageInterceptor.class.getDeclaredField("log");
		campo.setAccessible(true);
		Object original = campo.get(null);
		Log log = mock(Log.class);
		campo.set(null, log);
		try {
			// Each handler runs on its own interceptor instance.
			new MessageInterceptor().handleRequest(contexto);
			new MessageInterceptor().handleResponse(contexto);
		} finally {
			campo.set(null, original);
		}
		ArgumentCaptor<Object> registrado = ArgumentCaptor.forClass(Object.class);
		// Exactly two info calls, one for each message, are captured and then searched as a single
		// string.
		verify(log, times(2)).info(registrado.capture());
		assertFalse(registrado.getAllValues().toString().contains("chave-123"));
	}

	private static WebServiceMessage mensagem(String xml) throws Exception {
		WebServiceMessage mensagem = mock(WebServiceMessage.class);
		doAnswer(invocacao -> {
			// Writes the same UTF-8 bytes every time writeTo is called.
			invocacao.getArgument(0, OutputStream.class).write(xml.getBytes("UTF-8"));
			return null;
		}).when(mensagem).writeTo(any());
		return mensagem;
	}

}
