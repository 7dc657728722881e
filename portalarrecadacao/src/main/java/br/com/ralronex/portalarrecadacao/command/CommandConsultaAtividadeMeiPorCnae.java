/*
 * Transactional command contract that takes two Strings, codigoAtividade and a prestador value,
 * and returns a list of AtividadeMeiEntity, so several records can come back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;

import java.util.List;

public interface CommandConsultaAtividadeMeiPorCnae extends CommandTransactional {

	public void setCodigoAtividade(String codigoAtividade);
	
	/**
	 * The setter is named setPrestador while its parameter is named prestadorServico.
	 */
	public void setPrestador(String prestadorServico);
	
	public List<AtividadeMeiEntity> getAtividadeMei();
}
