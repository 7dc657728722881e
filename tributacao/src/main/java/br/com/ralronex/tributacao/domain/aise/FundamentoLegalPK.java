/*
 * Key of a legal basis made of an entidade and a fundamentoLegal number, with no accessors.
 * Instances are compared by value on both parts.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class FundamentoLegalPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long entidade;

	private Long fundamentoLegal;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		// With entidade 1 and fundamentoLegal 4 the hash is (31+1)*31+4 = 996. A null part counts
		// as 0.
		result = prime * result + ((fundamentoLegal == null) ? 0 : fundamentoLegal.hashCode());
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
		FundamentoLegalPK other = (FundamentoLegalPK) obj;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (fundamentoLegal == null) {
			if (other.fundamentoLegal != null)
				return false;
		} else if (!fundamentoLegal.equals(other.fundamentoLegal))
			return false;
		return true;
	}
}
