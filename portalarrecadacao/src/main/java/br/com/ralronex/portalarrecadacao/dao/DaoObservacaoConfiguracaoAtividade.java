/*
 * Data-access type for activity configuration observations keyed by Long, adding nothing beyond
 * Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;

public interface DaoObservacaoConfiguracaoAtividade extends Dao<ObservacaoConfiguracaoAtividadeEntity, Long> {

}
