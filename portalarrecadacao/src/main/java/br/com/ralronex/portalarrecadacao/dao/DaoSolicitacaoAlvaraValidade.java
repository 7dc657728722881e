/*
 * Data-access type for alvara request validity entities keyed by Long, adding a getSequence method
 * that returns a Long.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;

public interface DaoSolicitacaoAlvaraValidade extends Dao<SolicitacaoAlvaraValidadeEntity, Long> {
	
	public Long getSequence();
}
