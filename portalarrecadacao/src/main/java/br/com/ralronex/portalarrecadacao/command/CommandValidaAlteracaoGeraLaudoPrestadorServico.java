/*
 * Command contract that takes a SolicitacaoAlvaraEntity and a NaturezaSolicitacaoAlvaraEnum value
 * through two setters. It declares no getter, so no outcome is read back through this type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;

public interface CommandValidaAlteracaoGeraLaudoPrestadorServico extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    void setNaturezaSolicitacaoAlvaraEnum(NaturezaSolicitacaoAlvaraEnum naturezaSolicitacaoAlvaraEnum);
}
