/*
 * Declares a list, a load by Long id, a save and a remove of GrauParentescoEntity; the list takes
 * no filter argument.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;

import java.util.List;

public interface RepositoryGrauParentesco extends RepositoryDef {

    public List<GrauParentescoEntity> getListaParentesco();

    public GrauParentescoEntity load(Long id);

    public GrauParentescoEntity saveOrUpdate(GrauParentescoEntity grauParentesco);

    public void remove(GrauParentescoEntity grauParentesco);
}
