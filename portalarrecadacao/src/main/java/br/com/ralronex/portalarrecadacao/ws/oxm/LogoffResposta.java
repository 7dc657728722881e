/*
 * The public retorno field and its accessors form one Jackson property, retorno.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class LogoffResposta {

	public Boolean retorno;

	public Boolean getRetorno() {
		return retorno;
	}

	public void setRetorno(Boolean retorno) {
		this.retorno = retorno;
	}
	
	
}
