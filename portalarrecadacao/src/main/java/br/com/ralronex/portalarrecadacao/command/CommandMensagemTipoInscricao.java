/*
 * Command contract that takes a TipoInscricaoAlvaraEntity from the tributacao domain and returns a
 * MensagemTipoInscricaoVo through getMensagem.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandMensagemTipoInscricao extends Command  {

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao);
	public MensagemTipoInscricaoVo getMensagem();
}
