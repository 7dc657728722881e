/*
 * Transactional command contract that takes a SolicitacaoDocumentosDTO from the rest.dto package
 * and exposes a SolicitacaoDocRedeSimEntity, so its input and result have different types.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;

public interface CommandSalvaSolicitacaoDocRedeSim extends CommandTransactional {
	
	public void setSolicitacaoDocumentoDTO(SolicitacaoDocumentosDTO solicitacaoDocumentoDTO);
	
	public SolicitacaoDocRedeSimEntity getSolicitacaoDoc();

}
