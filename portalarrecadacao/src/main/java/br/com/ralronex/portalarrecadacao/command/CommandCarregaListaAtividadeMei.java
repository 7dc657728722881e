/*
 * Declares a transactional command keyed by a CadastroGeralAisePK that returns a list of
 * AtividadeMeiEntity; its input is the PK type, not a Long code.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import java.util.List;

public interface CommandCarregaListaAtividadeMei extends CommandTransactional{

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralAisePK);

	List<AtividadeMeiEntity> getAtividadesMei();

}
