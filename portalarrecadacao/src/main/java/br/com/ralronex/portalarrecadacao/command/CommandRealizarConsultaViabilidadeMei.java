/*
 * Command contract whose single input is a SolicitacaoRedeSimEntity; it declares no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandRealizarConsultaViabilidadeMei extends Command {

	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

}
