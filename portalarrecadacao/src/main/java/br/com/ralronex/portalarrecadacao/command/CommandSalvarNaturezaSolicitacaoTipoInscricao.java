/*
 * Transactional command contract taking one NaturezaSolicitacaoTipoInscricaoAlvaraEntity, whose
 * setter parameter is named naturezaSolicitacao, and exposing no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;

public interface CommandSalvarNaturezaSolicitacaoTipoInscricao extends CommandTransactional {

    public void setNaturezaSolicitacaoTipoInscricao(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacao);

}
