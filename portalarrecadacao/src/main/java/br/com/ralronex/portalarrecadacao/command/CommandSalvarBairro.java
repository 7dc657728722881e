/*
 * Transactional command contract that takes a BairroEntity and hands one back through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;

public interface CommandSalvarBairro extends CommandTransactional {

	void setBairro(BairroEntity bairro);

	BairroEntity getBairro();

}
