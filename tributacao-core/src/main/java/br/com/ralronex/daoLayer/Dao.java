package br.com.ralronex.daoLayer;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;

/**
 * The generic persistence operations of one entity type T keyed by PK.
 */
public interface Dao<T extends EntityDef, PK> extends Serializable {

	T saveOrUpdate(T instance);

}
