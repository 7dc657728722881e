/*
 * CommandTransactional contract that takes an entidade and an exercicio, both Long, and exposes
 * one ReceitaEntity through getReceita.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

public interface CommandCarregaReceitaAlvara extends CommandTransactional {
    void setEntidade(Long entidade);

    void setExercicio(Long exercicio);

    ReceitaEntity getReceita();
}
