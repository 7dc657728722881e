/*
 * Data-access type for activity configuration entities keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

public interface DaoConfiguracaoAtividade extends Dao<ConfiguracaoAtividadeEntity, Long> {

}
