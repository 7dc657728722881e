/*
 * Command contract that takes a descricao String and returns a list of
 * SituacaoMobiliarioAlvaraEntity, so zero or more records can come back for one description.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

import java.util.List;

public interface CommandConsultaSituacaoMobiliarioAlvara extends Command {
	
	public void setDescricao(String descricao);
	
	public List<SituacaoMobiliarioAlvaraEntity> getListaSituacaoMobiliarioAlvara();
	
}
