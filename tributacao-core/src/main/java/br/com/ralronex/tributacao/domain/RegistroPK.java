/*
 * Holds the three-part composite key of a registration and compares it field by field, so equal
 * keys give equal hash codes. The setters let the key be filled in one field at a time.
 */
package br.com.ralronex.tributacao.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Embeddable;

/**
 * Key of a registration: the module, the registered name and the date it is valid until.
 */
@Embeddable
public class RegistroPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private String modulo;

	private String nome;

	/**
	 * This date is part of the key. java.util.Date compares to the millisecond, so the same day at
	 * two different times forms two different keys.
	 */
	private Date validade;

	public String getModulo() {
		return modulo;
	}

	public void setModulo(final String modulo) {
		this.modulo = modulo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public Date getValidade() {
		return validade;
	}

	public void setValidade(final Date validade) {
		this.validade = validade;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		// A null field adds 0 before the next multiplication by 31.
		result = prime * result + ((validade == null) ? 0 : validade.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RegistroPK)) {
			return false;
		}
		RegistroPK other = (RegistroPK) obj;
		return equal(modulo, other.modulo) && equal(nome, other.nome) && equal(validade, other.validade);
	}

	/**
	 * Null-safe comparison: two nulls count as equal, and a single null counts as different.
	 */
	private static boolean equal(final Object a, final Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return "RegistroPK [modulo=" + modulo + ", nome=" + nome + ", validade=" + validade + "]";
	}

}
