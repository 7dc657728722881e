/*
 * Contract for an entity with a settable Long id and a newness test.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

public interface IdEntity extends EntityDef {

	Long getId();

	void setId(Long id);

	Boolean isNew();
}
