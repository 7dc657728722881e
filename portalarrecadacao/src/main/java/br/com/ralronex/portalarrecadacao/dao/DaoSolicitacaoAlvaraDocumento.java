/*
 * Data-access type for alvara request documents keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;

public interface DaoSolicitacaoAlvaraDocumento extends Dao<SolicitacaoAlvaraDocumentoEntity, Long> {

}
