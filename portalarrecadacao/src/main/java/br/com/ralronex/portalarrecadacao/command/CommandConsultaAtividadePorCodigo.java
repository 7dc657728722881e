package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.tributacao.interfaces.Atividade;

public interface CommandConsultaAtividadePorCodigo extends Command {

	/**
	 * Unlike the other inputs, this method has no set prefix; call it by this name.
	 */
	public void consultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo);
	
	public Atividade getAtividade();
}
