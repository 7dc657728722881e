/*
 * Maps the logradourotrecho table with a three-part composite key held in LogradouroTrechoPK. An
 * entity's identity comes entirely from that key, so equality and hashing both delegate to it.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A stretch of a street within a setor, to which frontages (testadas) belong.
 */
@Entity(name = "LogradouroTrecho")
@Table(name = "logradourotrecho")
public class LogradouroTrechoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private LogradouroTrechoPK id;

	/**
	 * The hash is 31 plus the key's hash, or exactly 31 when the key is null, which keeps it
	 * consistent with equals below.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LogradouroTrechoEntity other = (LogradouroTrechoEntity) obj;
		// Two entities whose keys are both null count as equal. Otherwise
		// LogradouroTrechoPK.equals decides, comparing distrito, setor and stretch number.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
