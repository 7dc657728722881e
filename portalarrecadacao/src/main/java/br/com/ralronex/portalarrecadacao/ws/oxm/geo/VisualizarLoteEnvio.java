/*
 * Request payload for viewing a lot, which identifies it by cadastroImobiliario, codigoLogradouro
 * and numeroPredial. The Integer fields are boxed and stay null until set.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class VisualizarLoteEnvio {

	private String cadastroImobiliario;

	private Integer codigoLogradouro;

	private Integer numeroPredial;

	public VisualizarLoteEnvio() {

	}

	public String getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(String cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public Integer getCodigoLogradouro() {
		return codigoLogradouro;
	}

	public void setCodigoLogradouro(Integer codigoLogradouro) {
		this.codigoLogradouro = codigoLogradouro;
	}

	public Integer getNumeroPredial() {
		return numeroPredial;
	}

	public void setNumeroPredial(Integer numeroPredial) {
		this.numeroPredial = numeroPredial;
	}

}
