/*
 * Declares a command that takes a SolicitacaoAlvaraEntity and returns a Set of TipoLaudoEntity, so
 * the result holds no duplicates and carries no guaranteed order.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Set;

public interface CommandCarregaLaudosAGerarPrestadorServico extends Command{

	void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	Set<TipoLaudoEntity> getLaudosAGerar();
}
