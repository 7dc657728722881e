/*
 * Declares the same retorno and userKey properties, with the same types, as LoginResposta.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class LoginTotemResposta {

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
