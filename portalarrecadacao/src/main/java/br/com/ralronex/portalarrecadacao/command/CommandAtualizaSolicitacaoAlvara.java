/*
 * Transactional command contract with a setter and a getter for one SolicitacaoAlvaraEntity. The
 * request is therefore both its input and its readable result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandAtualizaSolicitacaoAlvara extends CommandTransactional {

	void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
