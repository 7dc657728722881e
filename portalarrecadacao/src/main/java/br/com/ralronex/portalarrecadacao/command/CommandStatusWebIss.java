/*
 * Command contract extending CommandTransactional that takes a String through setProtocolo and
 * exposes a RespostaSincronizacaoWebIssDTO through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;

public interface CommandStatusWebIss extends CommandTransactional {

	void setProtocolo(String protocolo);

	RespostaSincronizacaoWebIssDTO getRespostaSincronizacaoWebIssDTO();

}
