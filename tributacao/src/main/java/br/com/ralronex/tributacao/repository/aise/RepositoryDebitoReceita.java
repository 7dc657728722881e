/*
 * Declares saving and loading of DebitoReceitaEntity, with load keyed by the composite
 * DebitoReceitaPK rather than a single Long.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DebitoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoReceitaPK;

public interface RepositoryDebitoReceita extends RepositoryDef {

    public DebitoReceitaEntity saveOrUpdate(DebitoReceitaEntity debitoReceita);

    public DebitoReceitaEntity load(DebitoReceitaPK debitoReceitaPK);

}
