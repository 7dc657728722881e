/*
 * Response bean with a Boolean retorno, null when absent, and the same userKey String that the
 * Envio beans carry.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class LoginResposta {

	private Boolean retorno;
	private String userKey;
	
	public Boolean getRetorno() {
		return retorno;
	}
	public void setRetorno(Boolean retorno) {
		this.retorno = retorno;
	}
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
}
