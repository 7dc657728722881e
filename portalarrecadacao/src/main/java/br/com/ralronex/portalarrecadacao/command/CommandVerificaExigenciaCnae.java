/*
 * Contract for a plain command that takes a list of RespostaWSAtividade entries and exposes the
 * exigencias as a single String.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

public interface CommandVerificaExigenciaCnae extends Command {
	public void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae);
	public String getExigencias();
}
