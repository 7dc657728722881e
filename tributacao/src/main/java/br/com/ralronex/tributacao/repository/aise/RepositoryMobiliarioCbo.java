/*
 * Declares persistence for CBO entries tied to a mobiliario: a Long sequence getter, a list query
 * keyed by the mobiliario code, and a save-or-update that returns the stored entity.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;

import java.util.List;

public interface RepositoryMobiliarioCbo extends RepositoryDef {

    public Long getSequence();

    public List<CadastroMobiliarioCboEntity> carregarListaMobiliarioCboPorMobiliario(Long codigoMobiliario);

    /**
     * Returns a CadastroMobiliarioCboEntity, so callers can carry on with the returned instance
     * instead of the argument.
     */
    public CadastroMobiliarioCboEntity saveOrUpdate(CadastroMobiliarioCboEntity cadastroMobiliarioCbo);
}
