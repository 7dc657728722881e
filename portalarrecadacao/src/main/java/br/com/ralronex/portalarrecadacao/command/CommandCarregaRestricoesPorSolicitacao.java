/*
 * Declares a Command that takes a Long idSolicitacao and returns a list of RestricaoAlvaraEntity
 * from getRestricao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaRestricoesPorSolicitacao extends Command {

	public void setIdSolicitacao(Long idSolicitacao);

	public List<RestricaoAlvaraEntity> getRestricao();

}
