/*
 * Declares only a Long sequence value beyond what RepositoryDef provides.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryIncentivoFiscalServico extends RepositoryDef {

    Long getSequence();
}
