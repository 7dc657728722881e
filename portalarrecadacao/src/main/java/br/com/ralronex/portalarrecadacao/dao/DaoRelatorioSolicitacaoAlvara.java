/*
 * Data-access type for SolicitacaoAlvara entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface DaoRelatorioSolicitacaoAlvara extends Dao<SolicitacaoAlvaraEntity, Long> {

}
