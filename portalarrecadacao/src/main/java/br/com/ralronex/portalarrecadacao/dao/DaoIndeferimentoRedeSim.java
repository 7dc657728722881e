/*
 * Data-access type for RedeSim rejection entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;

public interface DaoIndeferimentoRedeSim extends Dao<IndeferimentoRedeSimEntity, Long> {

}
