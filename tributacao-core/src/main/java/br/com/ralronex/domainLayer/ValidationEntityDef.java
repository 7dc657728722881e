package br.com.ralronex.domainLayer;

import br.com.ralronex.exception.common.ValidacaoException;

/**
 * An entity that checks its own fields before it is saved.
 */
public interface ValidationEntityDef extends EntityDef {

	void validar() throws ValidacaoException;

}
