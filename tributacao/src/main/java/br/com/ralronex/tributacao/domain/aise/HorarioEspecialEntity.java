/*
 * Maps table tribhorarioespecial with one key, idHorarioEspecial, stored in column
 * horarioEspecial. Equality and hashing use that key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A special opening schedule an activity or a cadastro mobiliario may have.
 */
@Entity(name = "HorarioEspecial")
@Table(name = "tribhorarioespecial")
public class HorarioEspecialEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "horarioEspecial")
	private Long idHorarioEspecial;

	public Long getIdHorarioEspecial() {
		return idHorarioEspecial;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A single field gives 31 plus its hash. For example, id 7 hashes to 38, and a null id
		// gives 31.
		result = prime * result + ((idHorarioEspecial == null) ? 0 : idHorarioEspecial.hashCode());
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
		// Instances that do not yet hold an id compare equal to each other, so they collapse into
		// one element of a HashSet.
		HorarioEspecialEntity other = (HorarioEspecialEntity) obj;
		if (idHorarioEspecial == null) {
			if (other.idHorarioEspecial != null)
				return false;
		} else if (!idHorarioEspecial.equals(other.idHorarioEspecial))
			return false;
		return true;
	}

}
