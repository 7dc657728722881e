/*
 * Composite key for a property segment, pairing the owning CadastroImobiliarioEntity (joined on
 * tipocadastro and cadastrogeral) with a sequence number. Its equals and hashCode compare both
 * parts, so the persistence context identifies a segment by value.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CadastroImobiliarioSegmentoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroImobiliarioEntity cadastroImobiliario;

	private Long sequencia;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The result is 31 * (31 + hash of cadastro) + hash of sequencia; e.g. a null cadastro and
		// sequencia 5 give 31 * 31 + 5 = 966.
		result = prime * result + ((cadastroImobiliario == null) ? 0 : cadastroImobiliario.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so an instance of any subclass never equals one of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		CadastroImobiliarioSegmentoPK other = (CadastroImobiliarioSegmentoPK) obj;
		if (cadastroImobiliario == null) {
			if (other.cadastroImobiliario != null)
				return false;
		} else if (!cadastroImobiliario.equals(other.cadastroImobiliario))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}
}
