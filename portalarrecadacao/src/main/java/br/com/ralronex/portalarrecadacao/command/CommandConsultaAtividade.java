/*
 * Command contract that takes a ConsultaAtividadeVo and exposes a RetornaAtividadeResponse; unlike
 * most contracts here, it also exposes its SrvConsultaAtividade service, so callers can reach that
 * service directly.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;

public interface CommandConsultaAtividade extends Command {
	
	public SrvConsultaAtividade getSrvConsultaAtividade();
	
	public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo);
	
	public RetornaAtividadeResponse getResposta();
	
}
