/*
 * Adds to RepositoryDef only a method returning a sequence value as a boxed Long.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryObservacaoAndamentoLaudo extends RepositoryDef {
    Long getSequence();
}
