/*
 * Declares a Command that takes a whole SolicitacaoAlvaraEntity and returns a
 * RestricaoAlvaraEntity list. CommandCarregaRestricoesPorSolicitacao takes only a Long
 * idSolicitacao instead.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaRestricaoPorSolicitacao extends Command {

	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	public List<RestricaoAlvaraEntity> getRestricao();

}
