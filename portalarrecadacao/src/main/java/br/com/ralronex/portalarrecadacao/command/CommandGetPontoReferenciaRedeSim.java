/*
 * Command contract that takes a List of Atividades from the consulta integration DTO package and
 * returns a single String.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;

import java.util.List;

public interface CommandGetPontoReferenciaRedeSim extends Command {
	public void setAtividades(List<Atividades> atividades);
	public String getPontoReferencia();
}
