/*
 * Unchecked exception extending RuntimeException directly, so callers need not declare it; it
 * accepts a message, a cause, or both.
 */
package br.com.ralronex.tributacao.exception;

public class CnaeServicoException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public CnaeServicoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CnaeServicoException(String message) {
        super(message);
    }

    public CnaeServicoException(Throwable cause) {
        super(cause);
    }

}
