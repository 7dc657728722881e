/*
 * Implements MessageListener without behaviour: the request hook returns a null id and the
 * response hook does nothing.
 */
package br.com.ralronex.portalarrecadacao.ws;

import br.com.ralronex.portalarrecadacao.ws.exception.MessageListenerException;
import br.com.ralronex.portalarrecadacao.ws.interceptor.MessageListener;

import java.io.InputStream;

public class DBMessageListener implements MessageListener {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Callers that pair requests with responses receive null as the id.
	 */
	@Override
	public Long requestMessage(InputStream inputStream) throws MessageListenerException {
		return null;
	}
	
	@Override
	public void responseMessage(Long id, InputStream inputStream) throws MessageListenerException {
	}

}
