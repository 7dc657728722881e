/*
 * Command contract driven by a FiltroConfiguracaoAtividade; it returns a list typed by the
 * Atividade interface, so its entries may be of any class implementing it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandConsultaConfiguracaoAtividade extends Command {

	public void setFiltroConfiguracaoAtividade(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade);
	
	public List<Atividade> getListaAtividade();

}
