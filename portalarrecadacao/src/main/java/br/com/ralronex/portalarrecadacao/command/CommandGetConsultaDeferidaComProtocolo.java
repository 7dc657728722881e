/*
 * Command contract that takes one String through setProtocolo and returns a
 * SolicitacaoRedeSimEntity from getConsultaPreviaDeferida; it declares no other members.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGetConsultaDeferidaComProtocolo extends Command{
	public void setProtocolo(String protocolo);
	public SolicitacaoRedeSimEntity getConsultaPreviaDeferida();
}
