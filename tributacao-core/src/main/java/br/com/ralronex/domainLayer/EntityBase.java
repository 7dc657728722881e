package br.com.ralronex.domainLayer;

/**
 * Base class for entities.
 */
public abstract class EntityBase implements EntityDef {

	private static final long serialVersionUID = 1L;

}
