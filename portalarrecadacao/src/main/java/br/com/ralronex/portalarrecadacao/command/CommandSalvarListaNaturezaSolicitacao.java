/*
 * Transactional command contract whose input is a whole list of NaturezaSolicitacaoAlvaraEntity
 * rather than a single entity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandSalvarListaNaturezaSolicitacao extends CommandTransactional {

    public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas);

}
