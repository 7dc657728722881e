/*
 * Data-access type for alvara question templates keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ModeloPerguntaAlvaraEntity;

public interface DaoModeloPerguntaAlvara extends Dao<ModeloPerguntaAlvaraEntity, Long> {

}
