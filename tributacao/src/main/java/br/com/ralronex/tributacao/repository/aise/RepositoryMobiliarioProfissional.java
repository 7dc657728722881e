/*
 * Declares persistence for the professionals linked to a cadastro: save-or-update and remove for a
 * single link, and a list query for contadores.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioProfissionalEntity;

import java.util.List;

public interface RepositoryMobiliarioProfissional extends RepositoryDef {
    public MobiliarioProfissionalEntity saveOrUpdate(final MobiliarioProfissionalEntity mobiliarioProfissional);

    public void remove(final MobiliarioProfissionalEntity mobiliarioProfissional);

    /**
     * Keyed by the CadastroGeralAiseEntity rather than a mobiliario code, and narrowed to
     * contadores by its name.
     */
    public List<MobiliarioProfissionalEntity> findContadoresByCadastroGeral(final CadastroGeralAiseEntity cadastroGeralEntity);
}
