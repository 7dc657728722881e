/*
 * Unchecked exception extending RuntimeException directly rather than BaseException, so it needs
 * no throws clause; it takes a message, a cause, or both.
 */
package br.com.ralronex.portalarrecadacao.exception;

public class IntegracaoGeoException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public IntegracaoGeoException(String message, Throwable cause) {
        super(message, cause);
    }

    public IntegracaoGeoException(String message) {
        super(message);
    }

    public IntegracaoGeoException(Throwable cause) {
        super(cause);
    }
}
