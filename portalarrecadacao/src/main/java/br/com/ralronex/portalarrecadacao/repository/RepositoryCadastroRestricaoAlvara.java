/*
 * Persistence contract for CadastroRestricaoAlvaraEntity: load by id, a list filtered by
 * FiltroCadastroRestricao, and saveOrUpdate returning the entity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import java.util.List;

public interface RepositoryCadastroRestricaoAlvara extends RepositoryDef {

    CadastroRestricaoAlvaraEntity carregaCadastroRestricaoAlvara(Long id);

    List<CadastroRestricaoAlvaraEntity> carregarListaCadastroRestricoes(FiltroCadastroRestricao filtro);

    CadastroRestricaoAlvaraEntity saveOrUpdate(CadastroRestricaoAlvaraEntity cadastroRestricao);

    /**
     * Same signature shape as carregaCadastroRestricaoAlvara: a Long id in, one entity out.
     */
    CadastroRestricaoAlvaraEntity load(Long id);
}
