/*
 * Transactional command contract with one input, a SolicitacaoAlvaraNumConselhoEntity, and no
 * result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;

public interface CommandRemoverAtividadeNumeroConselho extends CommandTransactional {

	public void setAtividadeNumeroConselho(SolicitacaoAlvaraNumConselhoEntity atividadeNumeroConselho);

}
