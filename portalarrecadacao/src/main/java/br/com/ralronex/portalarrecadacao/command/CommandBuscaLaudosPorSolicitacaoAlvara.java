/*
 * Command contract that takes a Long solicitation id and exposes a list of LaudoAlvaraEntity
 * records as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

import java.util.List;

public interface CommandBuscaLaudosPorSolicitacaoAlvara extends Command{

	void setIdSolicitacao(Long idSolicitacao);

	List<LaudoAlvaraEntity> getLaudos();

}
