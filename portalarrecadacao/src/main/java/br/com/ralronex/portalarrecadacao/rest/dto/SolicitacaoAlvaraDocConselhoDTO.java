package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;

/**
 * A document attached to a council registration; tipoDocumento holds the type description.
 */
public class SolicitacaoAlvaraDocConselhoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String tipoDocumento;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

}
