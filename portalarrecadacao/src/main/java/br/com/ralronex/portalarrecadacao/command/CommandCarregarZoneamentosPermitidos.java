/*
 * Command contract that accepts a ConfiguracaoAtividadeEntity and returns a list of
 * ZoneamentoPermitidoEntity, linking one activity configuration to zero or more zoning entries.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface CommandCarregarZoneamentosPermitidos extends Command {
	
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);
	
	public List<ZoneamentoPermitidoEntity> getZoneamentosPermitidos();
}
