/*
 * Exception for the license client, built from a message, a cause or both, each passed straight to
 * BaseException.
 */
package br.com.ralronex.tributacao.license.rest.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class LicenseClientException extends BaseException{
    
    private static final long serialVersionUID = 1L;
    
    public LicenseClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public LicenseClientException(String reason) {
        super(reason);
    }

    public LicenseClientException(Throwable cause) {
        super(cause);
    }
    
}
