/*
 * Declares a full list of issuing bodies and a load by Long code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.OrgaoEmissorAiseEntity;

import java.util.List;

public interface RepositoryOrgaoEmissor extends RepositoryDef {
    public List<OrgaoEmissorAiseEntity> findAll();

    public OrgaoEmissorAiseEntity load(Long codigoOrgaoEmissor);
}
