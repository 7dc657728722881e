/*
 * Exception carrying only a message, passed unchanged to the BaseException constructor.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class GeraDebitoGenericoException extends BaseException {

    public GeraDebitoGenericoException(String reason) {
        super(reason);
    }

}
