/*
 * Data-access type for activity configuration documents keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

public interface DaoConfiguracaoAtividadeDoc extends Dao<ConfiguracaoAtividadeDocumentoEntity, Long> {

}
