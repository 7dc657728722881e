/*
 * Data-access type for alvara parameter entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;

public interface DaoParametroAlvara extends Dao<ParametroAlvaraEntity, Long> {

}
