/*
 * Decides newness of a wrapped IdEntity: a null or zero id counts as new.
 */
package br.com.ralronex.tributacao.domain;

public class IsNew {

	private IdEntity entity;

	public IsNew(final IdEntity entity) {
		this.entity = entity;
	}

	public Boolean isNew() {
		return entity.getId() == null || (entity.getId() != null && entity.getId().equals(0L));
	}

}
