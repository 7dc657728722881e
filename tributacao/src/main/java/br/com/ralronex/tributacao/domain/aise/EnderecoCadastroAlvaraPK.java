/*
 * Three-part key of an alvara address: tipo is stored in column tipocadastro, codigo in
 * cadastrogeral, and codigoLogradouro under its default column. Instances are mutable through
 * setters and compared by value on all three parts. A key must not change while it sits in a
 * hash-based collection.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class EnderecoCadastroAlvaraPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Java names differ from the column names, so JPQL uses tipo and codigo while native SQL
	 * uses tipocadastro and cadastrogeral.
	 */
	@Column(name = "tipocadastro")
	private Long tipo;

	@Column(name = "cadastrogeral")
	private Long codigo;

	private Long codigoLogradouro;

	public void setTipo(Long tipo) {
		this.tipo = tipo;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public Long getCodigoLogradouro() {
		return codigoLogradouro;
	}

	public void setCodigoLogradouro(Long codigoLogradouro) {
		this.codigoLogradouro = codigoLogradouro;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
		// With tipo 1, codigo 2 and codigoLogradouro 3, the hash is ((31+1)*31+2)*31+3 = 30817.
		result = prime * result + ((codigoLogradouro == null) ? 0 : codigoLogradouro.hashCode());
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
		EnderecoCadastroAlvaraPK other = (EnderecoCadastroAlvaraPK) obj;
		if (tipo == null) {
			if (other.tipo != null)
				return false;
		} else if (!tipo.equals(other.tipo))
			return false;
		if (codigo == null) {
			if (other.codigo != null)
				return false;
		} else if (!codigo.equals(other.codigo))
			return false;
		if (codigoLogradouro == null) {
			if (other.codigoLogradouro != null)
				return false;
		} else if (!codigoLogradouro.equals(other.codigoLogradouro))
			return false;
		return true;
	}
}
