/*
 * Declares a transactional command that takes a Long codigo and returns a list of
 * MobiliarioCnaeEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;

import java.util.List;

public interface CommandCarregaListaAtividadesCnaePorMobiliario extends CommandTransactional{

	List<MobiliarioCnaeEntity> getListaAtividadesCnaePorMobiliario();

	void setCodigo(Long codigo);

}
