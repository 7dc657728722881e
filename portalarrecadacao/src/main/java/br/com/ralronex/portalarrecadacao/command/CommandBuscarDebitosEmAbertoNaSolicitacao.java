/*
 * Command contract taking a SolicitacaoAlvaraEntity and returning a list of DebitoEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;

public interface CommandBuscarDebitosEmAbertoNaSolicitacao extends Command {

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	/**
	 * A boxed Boolean, so null is a possible value alongside true and false.
	 */
	void setSomenteDebitosEmAberto(Boolean somenteDebitosEmAberto);

	List<DebitoEntity> getDebitosEmAberto();

}
