/*
 * Transactional command contract that takes a SolicitacaoRedeSimEntity through setConsultaRedeSim
 * and hands back a SolicitacaoRedeSimEntity through getConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandSalvarConsultaRedeSim extends CommandTransactional {

    public void setConsultaRedeSim(SolicitacaoRedeSimEntity consultaRedeSim);

    public SolicitacaoRedeSimEntity getConsultaRedeSim();

}
