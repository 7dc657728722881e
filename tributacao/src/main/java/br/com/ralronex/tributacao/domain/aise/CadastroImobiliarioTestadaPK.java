/*
 * Composite key of a street-front bound to a logradouro testada: the owning property registration
 * plus that logradouro testada. As a TestadaPk it mirrors CadastroImobiliarioTestadaGenericaPK and
 * returns null for the generic code. CadastroImobiliarioTestadaEntity derives its logradouro by
 * reading getLogradouroTestada from this key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.interfaces.TestadaPk;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CadastroImobiliarioTestadaPK implements Serializable, TestadaPk {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroImobiliarioEntity cadastroImobiliario;

	/**
	 * Because this field is part of the identity, two rows with the same registration and
	 * logradouro testada are the same entity to JPA.
	 */
	@ManyToOne
	@JoinColumn(name = "idlogradourotestada", referencedColumnName = "idlogradourotestada")
	private LogradouroTestadaEntity logradouroTestada;

	@Override
	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	@Override
	public LogradouroTestadaEntity getLogradouroTestada() {
		return logradouroTestada;
	}

	/**
	 * A testada of a logradouro has no generic testada code.
	 */
	@Override
	public Long getCodigoTestadaGenerica() {
		// Always null for this variant; a caller that unboxes it to a long gets a
		// NullPointerException.
		return null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroImobiliario == null) ? 0 : cadastroImobiliario.hashCode());
		// Both parts hash through their entity's own hashCode, so this key's hash is only as
		// stable as theirs.
		result = prime * result + ((logradouroTestada == null) ? 0 : logradouroTestada.hashCode());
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
		CadastroImobiliarioTestadaPK other = (CadastroImobiliarioTestadaPK) obj;
		if (cadastroImobiliario == null) {
			if (other.cadastroImobiliario != null)
				return false;
		} else if (!cadastroImobiliario.equals(other.cadastroImobiliario))
			return false;
		if (logradouroTestada == null) {
			if (other.logradouroTestada != null)
				return false;
		} else if (!logradouroTestada.equals(other.logradouroTestada))
			return false;
		return true;
	}
}
