/*
 * Adds no methods beyond those of RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryFundamentoLegal extends RepositoryDef {

}
