package br.com.ralronex.portalarrecadacao.exception;

import net.sf.json.JSONObject;

/**
 * Error answer of the OAuth server. It is caught together with BaseException, so it is not one.
 */
public class LoginOAuthException extends Exception {
	private static final long serialVersionUID = 1L;

	private String error;

	private String errorDescription;

	/**
	 * Takes the "error" and "error_description" members of the OAuth error answer.
	 */
	public void formJson(JSONObject json) {
		this.error = json.optString("error");
		this.errorDescription = json.optString("error_description");
	}

	@Override
	public String getMessage() {
		return errorDescription == null || errorDescription.isEmpty() ? error : error + ": " + errorDescription;
	}
}
