/*
 * Transactional command contract whose setter and getter both carry a SolicitacaoAlvaraEntity, so
 * the same type serves as both the input and the produced result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCloneSolicitacaoAlvaraNaRenovacao extends CommandTransactional {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();

}
