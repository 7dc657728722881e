/*
 * Data-access type for TipoLaudo entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

public interface DaoTipoLaudo extends Dao<TipoLaudoEntity, Long> {

}
