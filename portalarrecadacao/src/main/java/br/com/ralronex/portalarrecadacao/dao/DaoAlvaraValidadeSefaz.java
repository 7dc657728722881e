/*
 * Data-access type for alvara SEFAZ validity requests keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;

public interface DaoAlvaraValidadeSefaz extends Dao<SolicitacaoAlvaraValidadeSefazEntity, Long> {

}
