/*
 * Callback giving each entity's sequence number for the maximum scan.
 */
package br.com.ralronex.util.list.max;

public interface EntityGetMaxSequence<T> {
	
	Long getSequence(T entity);

}
