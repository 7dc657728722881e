/*
 * Maps one service of a cadastro mobiliario to TribMobiliarioServico, keyed by MobiliarioServicoPK
 * and carrying two one-character flags. Equality and hashing use only the key, so two instances
 * with the same key but different flags are equal.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A service a cadastro mobiliario provides; the cadastro and the service form the key.
 */
@Entity(name = "MobiliarioServico")
@Table(name = "TribMobiliarioServico")
public class MobiliarioServicoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private MobiliarioServicoPK id;

	@Column(length = 1)
	private String principal;

	@Column(length = 1)
	private String gerarLancamento;

	public MobiliarioServicoPK getId() {
		return id;
	}

	public void setId(MobiliarioServicoPK id) {
		this.id = id;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	/**
	 * Only a setter exists for gerarLancamento; in Java code the value can be set and then
	 * persisted with the row, but this class offers no getter for it.
	 */
	public void setGerarLancamento(String gerarLancamento) {
		this.gerarLancamento = gerarLancamento;
	}

	/**
	 * The hash is 31 plus the key's hash, or 31 when there is no key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two entities whose keys are both null count as equal; otherwise MobiliarioServicoPK.equals
	 * decides.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MobiliarioServicoEntity other = (MobiliarioServicoEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
