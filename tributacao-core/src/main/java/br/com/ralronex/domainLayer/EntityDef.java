package br.com.ralronex.domainLayer;

import java.io.Serializable;

/**
 * Marks a persistent entity.
 */
public interface EntityDef extends Serializable {

}
