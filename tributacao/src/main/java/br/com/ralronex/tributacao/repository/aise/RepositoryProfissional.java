/*
 * Declares save-or-update and flush for professional records.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ProfissionalEntity;

public interface RepositoryProfissional extends RepositoryDef {

    public ProfissionalEntity saveOrUpdate(ProfissionalEntity profissional);

    public void flush();
}
