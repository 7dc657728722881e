/*
 * Wraps a RespostaWSVisualizar reply for a lot view. The field stays null until the setter assigns
 * it.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class VisualizarLoteResposta {

	private RespostaWSVisualizar respostaWSVisualizar;

	public RespostaWSVisualizar getRespostaWSVisualizar() {
		return respostaWSVisualizar;
	}

	public void setRespostaWSVisualizar(RespostaWSVisualizar respostaWSVisualizar) {
		this.respostaWSVisualizar = respostaWSVisualizar;
	}

}
