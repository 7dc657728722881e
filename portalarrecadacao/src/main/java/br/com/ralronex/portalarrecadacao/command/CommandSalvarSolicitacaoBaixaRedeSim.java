/*
 * Command contract extending CommandTransactional whose setter stores a
 * SolicitacaoBaixaRedeSimEntity and whose getter returns one, so each instance holds state between
 * the two calls.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoBaixaRedeSimEntity;

public interface CommandSalvarSolicitacaoBaixaRedeSim extends CommandTransactional {

    void setSolicitacaoBaixaRedeSim(SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim);

    SolicitacaoBaixaRedeSimEntity getSolicitacaoBaixaRedeSim();

}
