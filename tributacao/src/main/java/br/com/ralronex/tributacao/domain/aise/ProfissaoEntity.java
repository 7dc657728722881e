/*
 * Maps a profession to the Profissao table, with its Long code in the PROFISSAO column and a link
 * to the required professional card through the carteiraprofissional column. Equality and hashing
 * use the code alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A profession and the professional card (council registration) it requires.
 */
@Entity(name = "Profissao")
@Table(name = "Profissao")
public class ProfissaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PROFISSAO")
	private Long profissao;

	/**
	 * Not part of equality, so two professions with the same code but different cards are equal.
	 */
	@ManyToOne
	@JoinColumn(name = "carteiraprofissional", referencedColumnName = "carteiraprofissional")
	private CarteiraProfissionalEntity carteiraprofissional;

	/**
	 * For code 4 the hash is 31*1+4=35; a null code gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((profissao == null) ? 0 : profissao.hashCode());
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
		ProfissaoEntity other = (ProfissaoEntity) obj;
		if (profissao == null) {
			if (other.profissao != null)
				return false;
		} else if (!profissao.equals(other.profissao))
			return false;
		return true;
	}

}
