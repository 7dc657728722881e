/*
 * Command contract that takes an alvará request and a SituacaoMobiliarioAlvaraEnum value through
 * setters. It declares no getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

public interface CommandAlterarSituacaoMobiliario extends Command {
	void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	void setSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum situacaoMobiliario);
}
