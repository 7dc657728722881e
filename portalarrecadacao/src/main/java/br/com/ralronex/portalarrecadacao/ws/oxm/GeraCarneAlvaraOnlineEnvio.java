/*
 * Request bean with userKey, a debito passed as a String and an emiteCotaUnica flag; with no
 * Jackson annotations, property names follow the getters.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraCarneAlvaraOnlineEnvio {

	private String userKey;
	private String debito;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Boolean emiteCotaUnica;
	
	public Boolean getEmiteCotaUnica() {
		return emiteCotaUnica;
	}
	public void setEmiteCotaUnica(Boolean emiteCotaUnica) {
		this.emiteCotaUnica = emiteCotaUnica;
	}
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getDebito() {
		return debito;
	}
	public void setDebito(String debito) {
		this.debito = debito;
	}
}
