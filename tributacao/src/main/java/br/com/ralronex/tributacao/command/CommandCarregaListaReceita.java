package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

import java.util.List;

/**
 * Receita lookup scoped by entity id and exercicio. It accepts either one receita code or a list
 * of them.
 */
public interface CommandCarregaListaReceita extends CommandTransactional {
    void setEntidade(Long entidade);

    void setExercicio(Long exercicio);

    void setReceita(String receita);

    /**
     * List form of the receita filter, alongside the single-code setReceita.
     */
    void setReceitas(List<String> receitas);

    List<ReceitaEntity> getListaReceita();
}
