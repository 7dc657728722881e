/*
 * Command contract that receives an AnexoSolicitacaoRedeSimVo through a setter and declares no
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;

public interface CommandValidarDocumentoAnexoSolicitacao extends Command {

    void setDocAnexo(AnexoSolicitacaoRedeSimVo docAnexo);

}
