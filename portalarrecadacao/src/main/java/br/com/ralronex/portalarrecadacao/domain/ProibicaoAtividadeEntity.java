/*
 * Maps a row of TribProibicaoAtividade whose whole identity is the composite ProibicaoAtividadePK
 * key, with equality defined on that key alone.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Objects;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "ProibicaoAtividade")
@Table(name = "TribProibicaoAtividade")
public class ProibicaoAtividadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The embedded key is the only persistent field, so the key is the whole record.
	 */
	@EmbeddedId
	private ProibicaoAtividadePK id;

	public ProibicaoAtividadePK getId() {
		return id;
	}

	/**
	 * No-argument constructor that JPA needs to build instances when loading rows.
	 */
	public ProibicaoAtividadeEntity() {
	}

	public ProibicaoAtividadeEntity(ProibicaoAtividadePK id) {
		this.id = id;
	}

	/**
	 * Equal by the composite key.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares with getClass rather than instanceof, so an instance of any subclass is never
		// equal to a plain instance.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return Objects.equals(id, ((ProibicaoAtividadeEntity) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
