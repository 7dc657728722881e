/*
 * Command contract that receives a MobiliarioSituacaoEntity and answers isSituacaoValida as a
 * primitive boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;

public interface CommandVerificaSituacaoMobiliarioValidaParaAlteracao extends Command {
	public boolean isSituacaoValida();
	public void setMobiliarioSituacao(MobiliarioSituacaoEntity mobiliarioSituacao);
}
