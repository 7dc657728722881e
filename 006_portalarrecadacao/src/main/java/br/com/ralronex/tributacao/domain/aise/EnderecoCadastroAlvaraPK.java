package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Key of EnderecoCadastroAlvaraEntity: the property registration and the street.
 */
@Embeddable
public class EnderecoCadastroAlvaraPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Tipo of the property registration (1 for the imobiliario).
	 */
	private Long tipo;

	/**
	 * Code of the cadastro geral.
	 */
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

	public void setCodigoLogradouro(Long codigoLogradouro) {
		this.codigoLogradouro = codigoLogradouro;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		EnderecoCadastroAlvaraPK other = (EnderecoCadastroAlvaraPK) obj;
		return Objects.equals(tipo, other.tipo) && Objects.equals(codigo, other.codigo) && Objects.equals(codigoLogradouro, other.codigoLogradouro);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tipo, codigo, codigoLogradouro);
	}
}
