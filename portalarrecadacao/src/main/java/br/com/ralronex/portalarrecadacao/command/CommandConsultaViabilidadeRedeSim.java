/*
 * Command contract that both takes and returns a Spring Messaging Message carrying a Mensagem
 * payload, so the same message type flows in and out.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Mensagem;

import org.springframework.messaging.Message;

public interface CommandConsultaViabilidadeRedeSim extends Command {
	
	public void setMessage(Message<Mensagem> message);
	
	public Message<Mensagem> getMessage();

}
