/*
 * Command contract that takes a Long through setSolicitacaoId and returns a List of
 * HistoricoExigenciaRedeSimEntity through getHistoricoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;

import java.util.List;

public interface CommandGetHistoricoExigenciaRedeSim extends Command{
	public void setSolicitacaoId(Long solicitacaoId);
	public List<HistoricoExigenciaRedeSimEntity> getHistoricoRedeSim();
}
