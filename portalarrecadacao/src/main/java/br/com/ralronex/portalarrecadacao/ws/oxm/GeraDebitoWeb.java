package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GeraDebitoWeb {

	private Integer subdivida;
	private Integer idDebito;
	private String erro;
	
	public Integer getSubdivida() {
		return subdivida;
	}
	public void setSubdivida(Integer subdivida) {
		this.subdivida = subdivida;
	}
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
