/*
 * Command contract with a single input, an AnexoSolicitacaoRedeSimVo, and no getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;

public interface CommandBuscarDocumentoAnexo extends Command {

	void setAnexoSolicitacao(AnexoSolicitacaoRedeSimVo anexoSolicitacao);

}
