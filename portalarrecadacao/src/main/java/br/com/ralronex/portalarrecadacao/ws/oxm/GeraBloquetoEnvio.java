/*
 * Request bean holding userKey and listaDebito, both plain Strings, so listaDebito is carried as
 * text rather than as a typed list.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraBloquetoEnvio {

	private String userKey;
	private String listaDebito;
	
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getListaDebito() {
		return listaDebito;
	}
	public void setListaDebito(String listaDebito) {
		this.listaDebito = listaDebito;
	}
}
