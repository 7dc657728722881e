/*
 * Declares a single save-or-update for a mobiliario's fiscal regime record, returning the stored
 * entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.MobiliarioRegimeFiscalEntity;

public interface RepositoryMobiliarioRegimeFiscal extends RepositoryDef {
    public MobiliarioRegimeFiscalEntity saveOrUpdate(MobiliarioRegimeFiscalEntity mobiliarioRegimeFiscal);
}
