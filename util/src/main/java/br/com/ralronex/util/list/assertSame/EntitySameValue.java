/*
 * Callback supplying the compared value and handling each entity that differs.
 */
package br.com.ralronex.util.list.assertSame;

import br.com.ralronex.exceptionLayer.BaseException;

public interface EntitySameValue<T> {
	
	Object getValue(T entity);
	
	void findNotSame(T entity) throws BaseException;

}
