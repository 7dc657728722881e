/*
 * Exception on BaseException with no declared serialVersionUID; it takes a reason alone or a
 * message with a cause.
 */
package br.com.ralronex.portalarrecadacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class EventosNaoTratadosException extends BaseException {

    public EventosNaoTratadosException(String reason) {
        super(reason);
    }

    public EventosNaoTratadosException(String message, Throwable cause) {
        super(message, cause);
    }
}
