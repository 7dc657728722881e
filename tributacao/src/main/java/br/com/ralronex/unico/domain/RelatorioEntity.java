/*
 * Entity for a report, keyed by an embedded RelatorioPK, with a name and an active flag.
 */
package br.com.ralronex.unico.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Relatorio")
@Table(name = "relrelatorio")
public class RelatorioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private RelatorioPK id;

	private String nome;

	/**
	 * One-character flag, compared with the SimNaoEnum SIM short text.
	 */
	@Column(length = 1)
	private String ativo;

	/**
	 * Hash and equality use only the key.
	 */
	@Override
	public int hashCode() {
		// Returns 0 for a null key, so every report without a key shares one hash bucket.
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		RelatorioEntity other = (RelatorioEntity) obj;
		// Two reports without keys are equal, and a report with a key never equals one without.
		return id == null ? other.id == null : id.equals(other.id);
	}

}
