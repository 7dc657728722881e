/*
 * Data-access type for alvara restriction entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;

public interface DaoRestricaoAlvara extends Dao<RestricaoAlvaraEntity, Long> {

}
