/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and returns a
 * RestricaoAlvaraVo, the same type that CommandAdicionaRestricaoConsultaPreviaImpl accepts through
 * setRestricaoAlvaraVo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;

public interface CommandVerificaRestricaoCadastroAlvara extends CommandTransactional {
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
	public RestricaoAlvaraVo getRestricaoAlvara();
}
