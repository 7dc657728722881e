package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

/**
 * Type of DaoCliente and RepositoryCliente; neither has an implementation, so nothing maps it.
 */
public class Cliente implements EntityDef {

	private static final long serialVersionUID = 1L;
}
