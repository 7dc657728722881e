/*
 * Returns one past the highest sequence, and an empty list yields 1; for example, 3, 7 and 5 give
 * 8.
 */
package br.com.ralronex.util.list.max;

import java.util.List;

public final class GetNextSequence {

	private GetNextSequence() {
	}

	public static <T> Long getNextSequence(List<T> list, EntityGetMaxSequence<T> entityGetMaxSequence) {
		long maxSequence = 0;
		for (T entity : list) {
			maxSequence = Math.max(maxSequence, entityGetMaxSequence.getSequence(entity));
		}
		return maxSequence + 1;
	}

}
