/*
 * Composite key of a generic street-front: the owning property registration plus a numeric code.
 * It implements TestadaPk together with CadastroImobiliarioTestadaPK, and each of the two returns
 * null for the part that belongs only to the other. Code holding a TestadaPk can therefore tell
 * the variants apart by which getter returns null.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.interfaces.TestadaPk;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CadastroImobiliarioTestadaGenericaPK implements Serializable, TestadaPk {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroImobiliarioEntity cadastroImobiliario;

	/**
	 * Tells apart several generic fronts of the same registration; together with
	 * cadastroImobiliario it forms the whole identity.
	 */
	private Long codigoTestadaGenerica;

	@Override
	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	@Override
	public Long getCodigoTestadaGenerica() {
		return codigoTestadaGenerica;
	}

	/**
	 * A generic testada is not tied to a logradouro testada.
	 */
	@Override
	public LogradouroTestadaEntity getLogradouroTestada() {
		// Always null here, so callers that navigate through getLogradouroTestada must check for
		// null first.
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroImobiliario == null) ? 0 : cadastroImobiliario.hashCode());
		// E.g. a null registration and code 2 give 31 * 31 + 2 = 963.
		result = prime * result + ((codigoTestadaGenerica == null) ? 0 : codigoTestadaGenerica.hashCode());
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
		CadastroImobiliarioTestadaGenericaPK other = (CadastroImobiliarioTestadaGenericaPK) obj;
		if (cadastroImobiliario == null) {
			if (other.cadastroImobiliario != null)
				return false;
		} else if (!cadastroImobiliario.equals(other.cadastroImobiliario))
			return false;
		if (codigoTestadaGenerica == null) {
			if (other.codigoTestadaGenerica != null)
				return false;
		} else if (!codigoTestadaGenerica.equals(other.codigoTestadaGenerica))
			return false;
		return true;
	}
}
