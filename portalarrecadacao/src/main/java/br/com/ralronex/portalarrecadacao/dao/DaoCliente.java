/*
 * Data-access type for Cliente entities keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.portalarrecadacao.domain.Cliente;

public interface DaoCliente extends Dao<Cliente, Long> {

}
