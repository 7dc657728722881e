/*
 * Exception on BaseException that takes only a message, so it cannot carry a cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class AutenticacaoRedeSimException extends BaseException {

    public AutenticacaoRedeSimException(String message) {
        super(message);
    }
}
