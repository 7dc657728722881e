/*
 * Response bean whose single property carne is returned as a String.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraCarneAlvaraOnlineResposta {

	private String carne;

	public String getCarne() {
		return carne;
	}

	public void setCarne(String carne) {
		this.carne = carne;
	}
}
