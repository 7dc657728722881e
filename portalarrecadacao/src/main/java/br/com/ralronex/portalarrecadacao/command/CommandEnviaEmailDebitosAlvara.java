/*
 * Command contract that takes a SolicitacaoAlvaraEntity and a separate list of DebitoEntity, with
 * no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;

public interface CommandEnviaEmailDebitosAlvara extends Command {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public void setDebitosParaEnvio(List<DebitoEntity> debitosParaEnvio);

}
