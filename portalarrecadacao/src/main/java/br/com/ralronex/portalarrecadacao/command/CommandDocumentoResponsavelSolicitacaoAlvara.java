/*
 * Command contract that takes a SolicitacaoAlvaraEntity and exposes a ResponsavelSolicitacaoVo, a
 * value object rather than an entity, as its single result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;

public interface CommandDocumentoResponsavelSolicitacaoAlvara extends Command {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	
	public ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara();
	
}
