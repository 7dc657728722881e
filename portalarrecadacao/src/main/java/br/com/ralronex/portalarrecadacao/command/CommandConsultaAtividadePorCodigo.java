/*
 * Command contract: the caller supplies a ConsultaAtividadeVo as input, then reads the resulting
 * Atividade.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.tributacao.interfaces.Atividade;

public interface CommandConsultaAtividadePorCodigo extends Command {

	public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo);
	
	/**
	 * Returns the result, so call it only after the input is set and the command has run.
	 */
	public Atividade getAtividade();
}
