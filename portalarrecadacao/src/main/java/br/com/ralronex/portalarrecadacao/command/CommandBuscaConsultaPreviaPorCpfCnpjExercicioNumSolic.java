/*
 * Command contract that takes a request number as a Long, not an entity, plus an exercício and a
 * CPF/CNPJ string. It returns a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic extends Command {

    void setSolicitacao(Long solicitacao);

    void setExercicio(Long exercicio);

    void setCpfCnpj(String cpfCnpj);

    SolicitacaoAlvaraEntity getSolicitacaoAlvara();
}
