package br.com.ralronex.portalarrecadacao.ws.interceptor;

import br.com.ralronex.portalarrecadacao.ws.exception.MessageListenerException;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Listener que implementa a ação que será executada quando uma mensagem de
 * request ou response for enviada/recebida.
 */
public interface MessageListener extends Serializable {

	/**
	 * Executa uma ação quando a mensagem for enviada
	 * 
	 * @param message mensagem enviada
	 * @return id para identificação da mensagem (utilizado no method response)
	 * @exception MessageListenerException caso ocorra algum erro
	 */
	public Long requestMessage(InputStream message) throws MessageListenerException;

	/**
	 * Executa uma ação quando a mensagem for recebida
	 * 
	 * @param id identificador da mensagem
	 * @param message mensagem recebida
	 * @exception MessageListenerException caso ocorra algum erro
	 */
	public void responseMessage(Long id, InputStream message) throws MessageListenerException;
}
