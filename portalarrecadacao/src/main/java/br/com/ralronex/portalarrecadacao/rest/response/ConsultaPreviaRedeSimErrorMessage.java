/*
 * Holds a list of RedeSim error entries, exposed through a public field and a getter and setter
 * pair.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import java.util.List;

public class ConsultaPreviaRedeSimErrorMessage {

	public List<RedeSimErrorMessage> erros;

	public List<RedeSimErrorMessage> getErros() {
		return erros;
	}

	public void setErros(List<RedeSimErrorMessage> erros) {
		this.erros = erros;
	}
}
