/*
 * Exception type declared by the MessageListener methods, built from a message alone or from a
 * message and a cause.
 */
package br.com.ralronex.portalarrecadacao.ws.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class MessageListenerException extends BaseException {

	private static final long serialVersionUID = 1L;
	
	public MessageListenerException(String reason) {
		super(reason);
	}
	
	public MessageListenerException(String message, Throwable cause) {
		super(message, cause);
	}

}
