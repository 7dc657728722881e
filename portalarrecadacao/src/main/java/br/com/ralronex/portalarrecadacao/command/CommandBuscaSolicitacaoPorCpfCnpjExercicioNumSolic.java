/*
 * Transactional command contract with three separately set inputs, a Long solicitacao, a Long
 * exercicio and a String cpfCnpj, that exposes one SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic extends CommandTransactional {

	void setSolicitacao(Long solicitacao);

	void setExercicio(Long exercicio);

	void setCpfCnpj(String cpfCnpj);

	SolicitacaoAlvaraEntity getSolicitacaoAlvara();

}
