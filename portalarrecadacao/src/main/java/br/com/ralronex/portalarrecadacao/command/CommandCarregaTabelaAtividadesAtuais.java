/*
 * Declares a Command that takes a ConsultaAtividadeVo and, instead of a data result, exposes an
 * SrvConsultaAtividade service object through its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;

public interface CommandCarregaTabelaAtividadesAtuais extends Command {
	
	public SrvConsultaAtividade getSrvConsultaAtividade();
	public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo);

}
