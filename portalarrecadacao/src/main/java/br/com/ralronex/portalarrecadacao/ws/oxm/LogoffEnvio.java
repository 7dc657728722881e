package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Ends the session opened by a login; the reply is a LogoffResposta.
 */
public class LogoffEnvio {

	private String userKey;

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
}
