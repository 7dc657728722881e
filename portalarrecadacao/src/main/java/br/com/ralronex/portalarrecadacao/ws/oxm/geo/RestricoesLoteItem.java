package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;

/**
 * One lot restriction sent with the activity check; codigo carries the answer code.
 */
public class RestricoesLoteItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer codigo;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

}
