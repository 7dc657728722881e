/*
 * Transactional command contract that takes a TipoAtividadeEnum and an Atividade (any
 * implementation of that interface) and exposes a ConfiguracaoAtividadeEntity, the type other
 * contracts here take as input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;

public interface CommandCriarConfiguracaoAtividade extends CommandTransactional {
	
	public void setTipoAtividade(TipoAtividadeEnum tipoAtividade);
	
	public void setAtividade(Atividade atividade);
	
	public ConfiguracaoAtividadeEntity getConfiguracaoAtividade();

}
