/*
 * Declares, over RepositoryDef, the operations for IndeferimentoRedeSimEntity. These are load by
 * id, a filtered list, active records, save, remove, a code-existence check and a description
 * search.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryIndeferimentoRedeSim extends RepositoryDef {

    IndeferimentoRedeSimEntity load(Long id);

    List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim(
            FiltroIndeferimentoRedeSim filtroIndeferimentoRedeSim);

    List<IndeferimentoRedeSimEntity> carregaIndeferimentosAtivos();

    IndeferimentoRedeSimEntity saveOrUpdate(IndeferimentoRedeSimEntity indeferimento);

    void remove(IndeferimentoRedeSimEntity indeferimento);

    /**
     * Returns a boxed Boolean; a null result would throw NullPointerException if unboxed in a
     * condition.
     */
    Boolean existeCodigoIndeferimento(IndeferimentoRedeSimEntity indeferimentoRedeSimEntity);

    /**
     * Takes a free-text search string and returns a list, so several or no entries may match.
     */
    List<IndeferimentoRedeSimEntity> getDescricoes(String pesquisa);
}
