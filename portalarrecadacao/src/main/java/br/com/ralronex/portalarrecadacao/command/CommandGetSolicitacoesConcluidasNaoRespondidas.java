/*
 * Command contract with no setters, whose only member returns a List of SolicitacaoRedeSimEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

import java.util.List;

public interface CommandGetSolicitacoesConcluidasNaoRespondidas extends Command {
	public List<SolicitacaoRedeSimEntity> getSolicitacoesConcluidasNaoRespondidas();
}
