/*
 * Data-access type for alvara laudo progress entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;

public interface DaoAndamentoLaudoAlvara extends Dao<AndamentoLaudoAlvaraEntity, Long> {

}
