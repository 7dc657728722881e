/*
 * Carries the fee calculation reply, either a debt id or an error text, and is Serializable with a
 * fixed serialVersionUID.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import java.io.Serializable;

/**
 * Response do calculo do alvara/taxas
 * 
 * @see CalculoAlvaraOnlineEnvio
 */
public class CalculoAlvaraOnline implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer idDebito;
	private String erro;
	
	public Integer getIdDebito() {
		return idDebito;
	}
	public void setIdDebito(Integer idDebito) {
		this.idDebito = idDebito;
	}
	public String getErro() {
		return erro;
	}
	public void setErro(String erro) {
		this.erro = erro;
	}
	
}
