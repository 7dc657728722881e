/*
 * Data-access type for LaudoAlvara entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

public interface DaoRelatorioLaudo extends Dao<LaudoAlvaraEntity, Long> {

}
