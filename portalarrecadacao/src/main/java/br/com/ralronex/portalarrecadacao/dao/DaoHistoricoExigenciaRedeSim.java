/*
 * Data-access type for RedeSim requirement history entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;

public interface DaoHistoricoExigenciaRedeSim extends Dao<HistoricoExigenciaRedeSimEntity, Long> {

}
