/*
 * Data-access type for alvara request council-number entities keyed by Long, adding nothing beyond
 * Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;

public interface DaoSolicitacaoAlvaraNumConselho extends Dao<SolicitacaoAlvaraNumConselhoEntity, Long> {

}
