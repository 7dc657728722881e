package br.com.ralronex.unico.rest.domain.dto;

import java.io.Serializable;

/**
 * Status of the Unico unification job, for example COMPLETED.
 */
public class UnificacaoStatusDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;

	public String getStatus() {
		return status;
	}

}
