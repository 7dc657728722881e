/*
 * Exception built from a message, optionally with a cause, both passed straight to the matching
 * BaseException constructor.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class CadastroMobiliarioException extends BaseException {

    private static final long serialVersionUID = 1L;

    public CadastroMobiliarioException(String message, Throwable cause) {
        super(message, cause);
    }

    public CadastroMobiliarioException(String message) {
        super(message);
    }

}
