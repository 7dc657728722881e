/*
 * Exception whose single constructor passes the caller's reason text unchanged to BaseException.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EEntityNotFound extends BaseException{

	private static final long serialVersionUID = 1L;

	public EEntityNotFound(String reason){
		super(reason);
	}
}
