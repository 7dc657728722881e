/*
 * Command contract with one input, an AndamentoAlvaraProvisorioEntity, and no declared result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;

public interface CommandAdicionarHistoricoAndamentoAlvaraProvisorio extends Command{

	void setAndamentoAlvaraProvisorio(AndamentoAlvaraProvisorioEntity andamentoAlvaraProvisorio);

}
