/*
 * Command contract that takes a String through setQuery and returns a List of
 * IndeferimentoRedeSimEntity from getDescIndeferimentoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

import java.util.List;

public interface CommandGetDescricoesIndeferimento extends Command{

	public void setQuery (String query);
	public List<IndeferimentoRedeSimEntity> getDescIndeferimentoRedeSim();

}
