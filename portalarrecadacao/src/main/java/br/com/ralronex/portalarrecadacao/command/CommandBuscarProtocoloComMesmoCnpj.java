/*
 * Command contract whose input and result share the type SolicitacaoRedeSimEntity, passed in
 * through setSolicitacao and read through getSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandBuscarProtocoloComMesmoCnpj extends Command {

	void setSolicitacao(SolicitacaoRedeSimEntity solicitacaoNova);

	SolicitacaoRedeSimEntity getSolicitacao();
}
