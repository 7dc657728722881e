/*
 * Read-only mapping of the OrgaoEmissor table: only getters exist, so id, descricao and sigla come
 * from the rows JPA loads. No equals is declared, so instances compare by identity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A body that issues professional registrations (council, order).
 */
@Entity(name = "OrgaoEmissorAise")
@Table(name = "OrgaoEmissor")
public class OrgaoEmissorAiseEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDORGAOEMISSOR")
	private Long id;

	private String descricao;

	private String sigla;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getSigla() {
		return sigla;
	}

}
