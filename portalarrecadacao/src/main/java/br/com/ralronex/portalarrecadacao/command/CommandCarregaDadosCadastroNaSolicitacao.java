/*
 * Command contract whose input and result are both SolicitacaoAlvaraEntity, passed in through
 * setSolicitacao and read back through getSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCarregaDadosCadastroNaSolicitacao extends Command {

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	SolicitacaoAlvaraEntity getSolicitacao();
}
