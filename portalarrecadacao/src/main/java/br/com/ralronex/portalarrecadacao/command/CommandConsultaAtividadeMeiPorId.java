/*
 * Transactional command contract: a Long id goes in and one AtividadeMeiEntity comes out, unlike
 * the list-returning lookup by code.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;

public interface CommandConsultaAtividadeMeiPorId extends CommandTransactional {

	public void setIdAtividadeMei(Long idAtividadeMei);
	
	public AtividadeMeiEntity getAtividadeMei();
	
}
