/*
 * Data-access type for alvara request activities keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;

public interface DaoSolicitacaoAlvaraAtividade extends Dao<SolicitacaoAlvaraAtividadeEntity, Long> {

}
