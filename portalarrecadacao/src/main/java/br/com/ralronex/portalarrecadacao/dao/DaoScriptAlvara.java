/*
 * Data-access type for alvara script entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;

public interface DaoScriptAlvara extends Dao<ScriptAlvaraEntity, Long> {

}
