/*
 * Exception whose only constructor takes both a reason and a cause and hands them unchanged to
 * BaseException.
 */
package br.com.ralronex.exception.common;

import br.com.ralronex.exceptionLayer.BaseException;

public class CommandExecuteException extends BaseException {
	
	private static final long serialVersionUID = 1L;
	
	public CommandExecuteException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
