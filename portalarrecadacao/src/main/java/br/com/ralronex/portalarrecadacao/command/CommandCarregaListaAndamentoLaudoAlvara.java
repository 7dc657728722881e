/*
 * Declares a transactional command that takes a Long codigoLaudo and returns a list of
 * AndamentoLaudoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;

import java.util.List;

public interface CommandCarregaListaAndamentoLaudoAlvara extends CommandTransactional {

	void setCodigoLaudo(Long codigoLaudo);

	List<AndamentoLaudoAlvaraEntity> getListaAndamentoLaudo();

}
