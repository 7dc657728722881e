/*
 * Command contract, extending plain Command, that takes a ConfiguracaoAtividadeDocumentoEntity and
 * hands back one of the same type through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

public interface CommandSalvaConfiguracaoAtividadeDoc extends Command {

	
	void setConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDoc);
	
	ConfiguracaoAtividadeDocumentoEntity getConfiguracaoAtividadeDoc();
	
}
