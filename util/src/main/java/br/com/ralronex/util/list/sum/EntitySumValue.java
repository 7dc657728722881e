/*
 * Callback giving each entity's amount and whether it enters the sum.
 */
package br.com.ralronex.util.list.sum;

public interface EntitySumValue<T> {
	
	double getValue(T entity);
	
	boolean condition(T entity);

}
