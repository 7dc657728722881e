/*
 * Checked exception for HTTP client failures; the cause-only constructor reuses the cause's
 * localized message, so new HttpRequestError(ioe) reads like ioe.
 */
package br.com.ralronex.util.http.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class HttpRequestError extends BaseException {

    private static final long serialVersionUID = -6880949917190556990L;

    public HttpRequestError(String reason) {
	super(reason);
    }

    public HttpRequestError(Throwable cause) {
	this(cause.getLocalizedMessage(), cause);
    }

    public HttpRequestError(String message, Throwable cause) {
	super(message, cause);
    }

}
