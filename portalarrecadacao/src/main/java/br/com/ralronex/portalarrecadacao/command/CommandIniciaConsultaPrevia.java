/*
 * Transactional command contract that takes a ConsultaPreviaVo and returns a
 * SolicitacaoAlvaraEntity from getSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;

public interface CommandIniciaConsultaPrevia extends CommandTransactional {
	public void setConsultaPreviaVo(ConsultaPreviaVo consultaPreviaVo);
	public SolicitacaoAlvaraEntity getSolicitacao();
}
