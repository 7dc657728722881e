/*
 * Unchecked exception that carries a set of validation violations next to its message.
 */
package br.com.ralronex.unico.rest.exception;

import java.util.HashSet;
import java.util.Set;

public class EloValidationException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final Set<EloViolation> violations;
	
	public EloValidationException(String message, Set<EloViolation> violations) {
		super(message);
		// Copies the caller's set, so later changes to it don't show here. Null becomes an empty
		// set, so getViolations never returns null.
		if (violations != null) {
			this.violations = new HashSet<EloViolation>(violations);
		} else {
			this.violations = new HashSet<EloViolation>();
		}
	}
	
	public Set<EloViolation> getViolations() {
		return violations;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getMessage());
		builder.append("\r\n");
		builder.append("Violations:\r\n");
		builder.append(violations);
		return builder.toString();
	}
}
