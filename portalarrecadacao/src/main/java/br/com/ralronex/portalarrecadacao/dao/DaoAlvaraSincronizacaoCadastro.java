/*
 * Data-access type for alvara registration-sync entities keyed by Long, adding nothing beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;

public interface DaoAlvaraSincronizacaoCadastro extends Dao<AlvaraSincronizacaoCadastroEntity, Long> {

}
