/*
 * Registers a Spring component named FinishProcess whose transformer method takes a message and
 * has an empty body, so it reads nothing from the message.
 */
package br.com.ralronex.portalarrecadacao.integration.transformer;

import br.com.ralronex.exceptionLayer.BaseException;

import org.springframework.integration.annotation.Transformer;
import org.springframework.messaging.Message;
import org.springframework.stereotype.Component;

@Component("FinishProcess")
public class FinishProcess {

	@Transformer
	public void process(Message<?> msg) throws BaseException {

	}

}
