/*
 * Declares save-or-update for a single owner record and a bulk delete of owners scoped to one
 * mobiliario.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioEntity;

public interface RepositoryProprietario extends RepositoryDef {
    public ProprietarioEntity saveOrUpdate(ProprietarioEntity proprietario);

    /**
     * Scoped by the CadastroMobiliarioEntity passed in, not by a single owner.
     */
    public void deleteAll(CadastroMobiliarioEntity cadastroMobiliario);
}
