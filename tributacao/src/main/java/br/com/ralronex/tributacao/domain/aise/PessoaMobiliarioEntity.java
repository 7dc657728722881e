/*
 * Maps a legal-form code to tribpessoamobiliario, identified by a single Long that also drives
 * equality and hashing.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of person (legal form) of a cadastro mobiliario, e.g. 9 for a limited company.
 */
@Entity(name = "PessoaMobiliario")
@Table(name = "tribpessoamobiliario")
public class PessoaMobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long pessoaMobiliario;

	public Long getPessoaMobiliario() {
		return pessoaMobiliario;
	}

	/**
	 * For code 9 the hash is 31*1+9=40; a null code gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pessoaMobiliario == null) ? 0 : pessoaMobiliario.hashCode());
		return result;
	}

	/**
	 * Two entities whose codes are both null count as equal, and the exact class must match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PessoaMobiliarioEntity other = (PessoaMobiliarioEntity) obj;
		if (pessoaMobiliario == null) {
			if (other.pessoaMobiliario != null)
				return false;
		} else if (!pessoaMobiliario.equals(other.pessoaMobiliario))
			return false;
		return true;
	}

}
