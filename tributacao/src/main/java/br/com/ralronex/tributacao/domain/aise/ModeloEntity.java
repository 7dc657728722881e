/*
 * Maps a questionnaire model to tribmodelo with a single Long id stored in the modelo column, the
 * column ModeloGrupoPK joins on. Equality and hashing use only that id.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A questionnaire model (boletim) whose groups, fields and answers describe a cadastro.
 */
@Entity(name = "Modelo")
@Table(name = "tribmodelo")
public class ModeloEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "modelo")
	private Long id;

	public Long getId() {
		return id;
	}

	/**
	 * For id 5 the hash is 31*1+5=36; a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two models whose ids are both null count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeloEntity other = (ModeloEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
