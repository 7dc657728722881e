/*
 * Declares a transactional command whose input is a SolicitacaoDocumentosDTO from the rest.dto
 * package and whose output is a SolicitacaoDocRedeSimEntity from the domain package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;

public interface CommandFindSolicitacaoDocRedeSim extends CommandTransactional  {
	
	public void setSolicitacaoDTO(SolicitacaoDocumentosDTO solicitacaoDTO);

	public SolicitacaoDocRedeSimEntity getSolicitacaoDoc();

}
