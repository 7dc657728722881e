package br.com.ralronex.unico.rest.exception;

import java.io.Serializable;
import java.util.Set;

/**
 * Error body returned by the Unico module for a failed request.
 */
public class ErrorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;

	private String detail;

	private Set<EloViolation> violations;

	public String getMessage() {
		return message;
	}

	public String getDetail() {
		return detail;
	}

	public Set<EloViolation> getViolations() {
		return violations;
	}

}
