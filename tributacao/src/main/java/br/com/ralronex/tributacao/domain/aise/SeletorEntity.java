package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A selector (screen/program permission) of a module. The selector name is also mapped read-only
 * outside the key, so queries can use it as programa.seletor and it serves as the authority name.
 */
@Entity(name = "Seletor")
@Table(name = "SELETOR")
public class SeletorEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private SeletorPK id;

	@Column(name = "seletor", insertable = false, updatable = false)
	private String seletor;

	public SeletorPK getId() {
		return id;
	}

	public String getSeletor() {
		return seletor;
	}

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
		SeletorEntity other = (SeletorEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
