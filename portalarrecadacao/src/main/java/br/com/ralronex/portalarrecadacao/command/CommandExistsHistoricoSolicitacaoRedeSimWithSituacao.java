/*
 * Declares a command with two inputs, a protocol string and a SituacaoConsultaPreviaRedeSimEnum
 * value, and a primitive boolean result; its members use default interface visibility, which is
 * still public.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;

public interface CommandExistsHistoricoSolicitacaoRedeSimWithSituacao extends Command {

	boolean existsSolicitacaoRedeSimWithSituacao();

	void setProtocoloRedeSim(String protocoloRedeSim);

	void setSituacao(SituacaoConsultaPreviaRedeSimEnum situacao);

}
