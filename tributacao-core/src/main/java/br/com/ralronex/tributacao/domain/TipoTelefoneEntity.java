/*
 * Maps the TipoTelefone lookup table of phone types as an assigned numeric key with a description.
 * The class has getters only, so the code never builds or edits rows through it.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "TipoTelefone")
@Table(name = "TipoTelefone")
public class TipoTelefoneEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "tipoTelefone")
	private Long id;

	private String descricao;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

}
