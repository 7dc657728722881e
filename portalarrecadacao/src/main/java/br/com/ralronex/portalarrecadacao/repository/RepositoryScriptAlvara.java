/*
 * Declares, on top of RepositoryDef, reads and a save for ScriptAlvaraEntity: by Long id, by
 * TipoScriptAlvaraEnum, of all rows, and a single-result lookup whose name states its criteria.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryScriptAlvara extends RepositoryDef {

    ScriptAlvaraEntity load(Long id);

    ScriptAlvaraEntity findFirstByCodigoFonteNotNullAndJsonNull();

    /**
     * Returns one ScriptAlvaraEntity for a TipoScriptAlvaraEnum value, not a list.
     */
    ScriptAlvaraEntity findByTipo(TipoScriptAlvaraEnum tipoScriptAlvaraEnum);

    ScriptAlvaraEntity saveOrUpdate(ScriptAlvaraEntity scriptAlvara);

    List<ScriptAlvaraEntity> findAll();
}
