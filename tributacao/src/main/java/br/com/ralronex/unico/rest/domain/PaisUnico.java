/*
 * Country identified only by an id, which can be read but has no setter.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class PaisUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

}
