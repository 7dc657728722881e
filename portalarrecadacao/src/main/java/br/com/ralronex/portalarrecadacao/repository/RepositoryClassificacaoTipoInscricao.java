/*
 * Persistence contract for ClassificacaoTipoInscricaoEntity with saveOrUpdate, which returns the
 * entity, and a Long sequence getter.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryClassificacaoTipoInscricao extends RepositoryDef {

    ClassificacaoTipoInscricaoEntity saveOrUpdate(ClassificacaoTipoInscricaoEntity classificacao);

    Long getSequence();

}
