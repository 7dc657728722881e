/*
 * Declares a transactional command with no setters that returns one
 * NaturezaSolicitacaoAlvaraEntity from getNaturezaSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

public interface CommandCarregaNaturezaInicial extends CommandTransactional {
	
	public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao();

}
