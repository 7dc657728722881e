package br.com.ralronex.portalarrecadacao.rest.response;

import java.io.Serializable;

/**
 * Error body of the REST API: HTTP status code and reason phrase, message and exception class.
 */
public class AlvaraErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String error;
	private String message;
	private String exception;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

}
