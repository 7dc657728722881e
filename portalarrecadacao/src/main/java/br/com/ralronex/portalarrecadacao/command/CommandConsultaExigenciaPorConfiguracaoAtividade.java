/*
 * Command contract that takes the same ConfiguracaoAtividadeEntity input as the zoning lookup but
 * returns a list of ExigenciaEntity instead of zoning entries.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandConsultaExigenciaPorConfiguracaoAtividade extends Command {

	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);
	
	public List<ExigenciaEntity> getExigencias();
	
}
