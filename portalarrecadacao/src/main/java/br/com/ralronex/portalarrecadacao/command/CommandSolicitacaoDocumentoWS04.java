/*
 * Command contract extending CommandTransactional that takes a SolicitacaoDocRedeSimEntity and
 * reports a primitive boolean through isProcessoAutomatico.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;

public interface CommandSolicitacaoDocumentoWS04 extends CommandTransactional {

    void setSolicitacaoDocumentoRedeSim(SolicitacaoDocRedeSimEntity solicitacaoDocumentoRedeSim);

    boolean isProcessoAutomatico();

}
