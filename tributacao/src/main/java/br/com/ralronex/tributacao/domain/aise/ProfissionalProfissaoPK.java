/*
 * Composite embedded key for one profession entry of a profissional. It combines the many-to-one
 * link on column pessoa with a sequence number. Equality and hashing use both parts, and the link
 * is compared through ProfissionalEntity's own equals. So two keys match only when the
 * profissional and sequencia both agree, which JPA requires of a composite key.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Key of a profession of a profissional: the profissional and the entry's sequence.
 */
@Embeddable
public class ProfissionalProfissaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private ProfissionalEntity profissional;

	/**
	 * Tells apart several profession entries of the same profissional; null counts as equal to
	 * null in equals.
	 */
	private Long sequencia;

	public ProfissionalEntity getProfissional() {
		return profissional;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null part hashes as 0; with both fields null the result is 31 * (31 * 1 + 0) + 0 =
		// 961.
		result = prime * result + ((profissional == null) ? 0 : profissional.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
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
		ProfissionalProfissaoPK other = (ProfissionalProfissaoPK) obj;
		if (profissional == null) {
			if (other.profissional != null)
				return false;
		} else if (!profissional.equals(other.profissional))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}

}
