package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

import java.util.List;

/**
 * Receita lookup scoped by entity id and exercicio. It accepts either one description string or a
 * list of them.
 */
public interface CommandCarregaListaReceita extends CommandTransactional {
    void setEntidade(Long entidade);

    void setExercicio(Long exercicio);

    void setReceita(String descricao);

    /**
     * List form of the description filter, alongside the single-string setReceita.
     */
    void setReceitas(List<String> receitas);

    List<ReceitaEntity> getListaReceita();
}
