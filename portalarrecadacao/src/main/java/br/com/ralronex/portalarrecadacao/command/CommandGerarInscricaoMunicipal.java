/*
 * Declares a non-transactional command that takes a SolicitacaoAlvaraEntity and reports through
 * the primitive boolean isGeradoNovoDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandGerarInscricaoMunicipal extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

	public boolean isGeradoNovoDocumento();

}
