/*
 * Data-access type for CNAE perimeter entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.CnaePerimetroEntity;

public interface DaoCnaePerimetro extends Dao<CnaePerimetroEntity, Long> {

}
