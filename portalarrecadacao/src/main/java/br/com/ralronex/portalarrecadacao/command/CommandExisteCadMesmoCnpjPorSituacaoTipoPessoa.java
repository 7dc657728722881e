/*
 * Takes a SolicitacaoAlvaraEntity and reports through a boxed Boolean, so the declared type also
 * admits null, and callers who unbox the result should allow for that.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandExisteCadMesmoCnpjPorSituacaoTipoPessoa extends Command {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public Boolean isExisteMaisdeUmCad();

}
