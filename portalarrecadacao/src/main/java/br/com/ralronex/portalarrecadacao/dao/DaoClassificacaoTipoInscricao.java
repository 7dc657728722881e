/*
 * Data-access type for inscription-type classification entities keyed by Long, adding nothing
 * beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;

public interface DaoClassificacaoTipoInscricao extends Dao<ClassificacaoTipoInscricaoEntity, Long> {

}
