/*
 * Data-access type for alvara request debt entities keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;

public interface DaoSolicitacaoAlvaraDebito extends Dao<SolicitacaoAlvaraDebitoEntity, Long> {

}
