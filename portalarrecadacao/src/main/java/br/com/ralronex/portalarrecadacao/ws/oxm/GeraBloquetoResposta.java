package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraBloquetoResposta {

	/**
	 * The reply comes back as one String: the text whose last token after "=" is the bloqueto id.
	 */
	private String retorno;

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}
}
