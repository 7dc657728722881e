/*
 * Declares one lookup of LogradouroCorreiosEntity keyed by a CEP held as a Long, so the CEP is
 * passed as a number with no leading zeros or separator.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.LogradouroCorreiosEntity;

public interface RepositoryLogradouroCorreios extends RepositoryDef {

    public LogradouroCorreiosEntity findLogradouroByCep(Long cep);

}
