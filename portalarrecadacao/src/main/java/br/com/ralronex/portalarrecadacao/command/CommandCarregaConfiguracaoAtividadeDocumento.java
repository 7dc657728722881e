/*
 * Command contract taking a ConfiguracaoAtividadeEntity and exposing a list of
 * ConfiguracaoAtividadeDocumentoEntity records for it; both types come from the tributacao aise
 * domain package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregaConfiguracaoAtividadeDocumento extends Command {

	void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

	List<ConfiguracaoAtividadeDocumentoEntity> getConfiguracaoAtividadeDocumentos();
}
