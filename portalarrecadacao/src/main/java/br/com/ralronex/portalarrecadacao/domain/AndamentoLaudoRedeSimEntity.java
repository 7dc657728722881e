/*
 * Records one status step for a RedeSim laudo: when it happened and the status message. Fields are
 * written through setters, and only the id can be read back.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "AndamentoLaudoRedeSim")
@Table(name = "TribAndamentoLaudoRedeSim")
public class AndamentoLaudoRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId must be called before persisting.
	 */
	@Id
	private Long id;

	private Date data;

	/**
	 * The status message received from RedeSim, kept as JSON.
	 */
	private String documento;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}
}
