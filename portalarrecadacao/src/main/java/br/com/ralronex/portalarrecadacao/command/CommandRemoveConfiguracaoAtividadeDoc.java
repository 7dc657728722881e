/*
 * Command contract whose only input is a ConfiguracaoAtividadeDocumentoEntity; it returns nothing
 * and extends plain Command, not CommandTransactional.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

public interface CommandRemoveConfiguracaoAtividadeDoc extends Command {

	
	void setConfiguracaoAtividadeDoc(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDoc);
	 
	
}
