/*
 * Declares a transactional command that takes a CadastroGeralAisePK and returns a list of
 * CnaeEntity from getListaAtividadesCnae.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public interface CommandCarregaListaAtividadesCnae extends CommandTransactional{

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralAisePK);

	List<CnaeEntity> getListaAtividadesCnae();

}
