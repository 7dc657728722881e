/*
 * Data-access type for laudo-type observations keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;

public interface DaoObservacaoTipoLaudo extends Dao<ObservacaoTipoLaudoEntity, Long> {

}
