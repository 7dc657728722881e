/*
 * Declares a transactional command with no setters that returns a plain, unpaged list of
 * FilaRecebimentoRedeSimEntity from getRegistros.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;

import java.util.List;

public interface CommandCarregaFilaRecebimentoRedeSimParaProcessamento extends CommandTransactional{

	List<FilaRecebimentoRedeSimEntity> getRegistros();

}
