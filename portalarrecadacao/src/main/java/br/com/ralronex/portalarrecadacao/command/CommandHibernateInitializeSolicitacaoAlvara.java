/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and hands a
 * SolicitacaoAlvaraEntity back through getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandHibernateInitializeSolicitacaoAlvara extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
