/*
 * Collects error messages into a serializable set, built either from given strings or from the
 * message of an exception.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.io.Serializable;
import java.util.Set;

public final class ErrorWrapper implements Serializable {

	private static final long serialVersionUID = 2049195822955120009L;

	private final Set<String> messages;

	public ErrorWrapper(final String... messages) {
		// Duplicate messages collapse and their order is not kept; a null message is stored as a
		// null element.
		this.messages = Sets.newHashSet(messages);
	}

	public Set<String> getMessages() {
		return messages;
	}

	public String addMessage(final String message) {
		this.getMessages().add(message);
		return message;
	}

	public static ErrorWrapper from(final Throwable throwable) {
		Preconditions.checkNotNull(throwable, "Não é possível criar uma mensagem de error a partir de uma referência nula");

		// A throwable without a message yields a set holding a single null.
		return new ErrorWrapper(throwable.getMessage());
	}
}
