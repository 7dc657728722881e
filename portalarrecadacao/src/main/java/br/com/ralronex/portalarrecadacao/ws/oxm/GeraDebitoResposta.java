package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraDebitoResposta {

	/**
	 * The reply comes back as one String: the XML text of a GeraDebito, unmarshalled by the caller.
	 */
	private String retorno;

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}
}
