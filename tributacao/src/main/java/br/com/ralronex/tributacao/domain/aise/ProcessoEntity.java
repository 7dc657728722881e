/*
 * Maps an administrative process to the Processo table, identified only by ProcessoPK. Equality
 * and hashing delegate to that key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * An administrative process (protocol) a contencioso or a parcelamento refers to.
 */
@Entity(name = "Processo")
@Table(name = "Processo")
public class ProcessoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ProcessoPK id;

	/**
	 * The hash is 31 plus the key's hash, or 31 for a null key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two processes whose keys are both null count as equal; otherwise ProcessoPK.equals decides.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProcessoEntity other = (ProcessoEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
