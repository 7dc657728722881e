/*
 * Data-access type for RedeSim requirement entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

public interface DaoExigenciaRedeSim extends Dao<ExigenciaRedeSimEntity, Long> {

}
