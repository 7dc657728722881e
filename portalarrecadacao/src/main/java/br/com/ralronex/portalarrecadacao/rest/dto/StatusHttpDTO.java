package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;

/**
 * Body holding only the HTTP status code.
 */
public class StatusHttpDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
