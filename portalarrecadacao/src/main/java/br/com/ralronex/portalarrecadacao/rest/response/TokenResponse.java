/*
 * Holds an issued token with its creation and expiry times, converting the given Date values into
 * Joda local date-times.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

public class TokenResponse implements Serializable {

	private static final long serialVersionUID = -7738286715290539179L;

	private final String token;

	private final LocalDateTime expirationTime;

	private final LocalDateTime created;

	public TokenResponse(final String token, final Date expirationTime, final Date created) {
		this.token = Preconditions.checkNotNull(token);

		// Every argument is checked before any conversion, so a null throws NullPointerException
		// and no object is built.
		Preconditions.checkNotNull(expirationTime);
		Preconditions.checkNotNull(created);

		// fromDateFields reads the Date's fields in the JVM default time zone, and the result
		// keeps no zone.
		this.expirationTime = LocalDateTime.fromDateFields(expirationTime);
		this.created = LocalDateTime.fromDateFields(created);
	}

	public String getToken() {
		return this.token;
	}

	public LocalDateTime getExpirationTime() {
		return expirationTime;
	}

	public LocalDateTime getCreated() {
		return created;
	}
}
