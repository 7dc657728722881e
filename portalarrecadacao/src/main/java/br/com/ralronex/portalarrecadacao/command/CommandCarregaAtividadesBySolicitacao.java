/*
 * Command contract taking a Long solicitation id and exposing a list of
 * SolicitacaoAlvaraAtividadeEntity records as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;

import java.util.List;

public interface CommandCarregaAtividadesBySolicitacao extends Command{
	void setIdSolicitacao(Long idSolicitacao);

	List<SolicitacaoAlvaraAtividadeEntity> getSolicitacaoAtividades();
}
