/*
 * Exception on BaseException that accepts a message, with or without a cause, and passes both
 * directly to the superclass constructor.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class DadosUsuarioByTokenException extends BaseException {
    private static final long serialVersionUID = 1L;


    public DadosUsuarioByTokenException(String message, Throwable cause) {
        super(message, cause);
    }

    public DadosUsuarioByTokenException(String message) {
        super(message);
    }
}
