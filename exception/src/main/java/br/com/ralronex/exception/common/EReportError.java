/*
 * Exception whose only constructor requires both a reason and a cause, passed unchanged to
 * BaseException.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class EReportError extends BaseException{

	private static final long serialVersionUID = 1L;
	
	public EReportError(String reason, Throwable cause){
		super(reason, cause);
	}
}
