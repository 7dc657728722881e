/*
 * Command contract that takes a String through setProtocolo and exposes a SolicitacaoRedeSimEntity
 * through getSolicitacaoRedesim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGetConsultaComProtocolo extends Command {
	public void setProtocolo(String protocolo);
	public SolicitacaoRedeSimEntity getSolicitacaoRedesim();

}
