/*
 * Exception that passes its message up to BaseException; it has no other state or constructor.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

import java.io.Serializable;

public class BairroException extends BaseException implements Serializable {

    private static final long serialVersionUID = 1L;

    public BairroException(String message) {
        super(message);
    }

}
