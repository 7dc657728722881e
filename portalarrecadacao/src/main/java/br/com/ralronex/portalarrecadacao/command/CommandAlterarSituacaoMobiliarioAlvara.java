/*
 * Transactional command contract whose single input is a SituacaoMobiliarioAlvaraEntity, an entity
 * rather than an enum value.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

public interface CommandAlterarSituacaoMobiliarioAlvara extends CommandTransactional {
	void setSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara);
}
