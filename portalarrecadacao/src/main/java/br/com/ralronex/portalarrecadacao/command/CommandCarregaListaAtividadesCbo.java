/*
 * Declares a transactional command that takes a CadastroGeralAisePK and returns a list of
 * RhCboEntity from getListaAtividadesCbo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;

import java.util.List;

public interface CommandCarregaListaAtividadesCbo extends CommandTransactional{

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralAisePK);

	List<RhCboEntity> getListaAtividadesCbo();

}
