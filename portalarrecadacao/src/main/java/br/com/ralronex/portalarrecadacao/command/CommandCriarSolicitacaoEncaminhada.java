/*
 * Command contract that takes a SolicitacaoAlvaraRedeSimDTO from the rest.dto package and exposes
 * a SolicitacaoEncaminhadaEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;

public interface CommandCriarSolicitacaoEncaminhada extends Command {
	
	public void setSolicitacaoDTO(SolicitacaoAlvaraRedeSimDTO solicitacaoDTO);
	
	public SolicitacaoEncaminhadaEntity getSolicitacao();
	
}
