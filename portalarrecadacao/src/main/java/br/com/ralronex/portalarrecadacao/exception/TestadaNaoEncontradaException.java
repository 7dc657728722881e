/*
 * Exception with three constructors (message, message and cause, or cause alone), each forwarding
 * its arguments unchanged to BaseException and adding no state or behavior of its own.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class TestadaNaoEncontradaException extends BaseException {

    private static final long serialVersionUID = 1L;
    
    public TestadaNaoEncontradaException(String message, Throwable cause) {
        super(message, cause);
    }    
    
    public TestadaNaoEncontradaException(Throwable cause) {
        super(cause);
    }    
    
    public TestadaNaoEncontradaException(String message) {
        super(message);
    }
}
