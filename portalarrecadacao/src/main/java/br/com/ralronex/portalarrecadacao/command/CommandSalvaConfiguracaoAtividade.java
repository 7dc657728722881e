/*
 * Transactional command contract that takes a ConfiguracaoAtividadeEntity and hands back an entity
 * of the same type through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

public interface CommandSalvaConfiguracaoAtividade extends CommandTransactional {

	void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);
	
	ConfiguracaoAtividadeEntity getConfiguracaoAtividade();
	
}
