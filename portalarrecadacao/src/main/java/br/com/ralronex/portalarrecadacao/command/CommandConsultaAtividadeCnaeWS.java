/*
 * Command contract where a ConsultaAtividadeEnvio goes in and a RetornaAtividadeResponse comes
 * out, the same response type that CommandConsultaAtividade returns.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;

public interface CommandConsultaAtividadeCnaeWS extends Command {
	
	public void setConsultaAtividadeEnvio(ConsultaAtividadeEnvio consultaAtividadeEnvio);
	
	public RetornaAtividadeResponse getConsultaAtividadeResposta();
	
}
