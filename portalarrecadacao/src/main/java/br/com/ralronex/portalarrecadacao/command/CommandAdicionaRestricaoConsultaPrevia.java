/*
 * Command contract that takes a RestricaoAlvaraVo and an alvará request. It returns a
 * RestricaoConsultaPreviaEntity through getRestricaoConsultaPrevia as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;

public interface CommandAdicionaRestricaoConsultaPrevia extends Command{

	void setRestricaoAlvaraVo(RestricaoAlvaraVo restricaoAlvaraVo);

	RestricaoConsultaPreviaEntity getRestricaoConsultaPrevia();

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
}
