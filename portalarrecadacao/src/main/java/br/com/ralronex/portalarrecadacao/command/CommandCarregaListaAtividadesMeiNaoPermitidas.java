/*
 * Declares a transactional command that takes a CadastroGeralAisePK and returns AtividadeMeiEntity
 * items from getAtividadesNaoPermitidas, the same element type the plain MEI activity list uses.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import java.util.List;

public interface CommandCarregaListaAtividadesMeiNaoPermitidas extends CommandTransactional{

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralAisePK);

	List<AtividadeMeiEntity> getAtividadesNaoPermitidas();

}
