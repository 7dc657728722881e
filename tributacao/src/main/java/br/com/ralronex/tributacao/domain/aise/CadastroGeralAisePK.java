/*
 * Embeddable composite key of a register: a tipo stored in column tipocadastro and a codigo stored
 * in column cadastrogeral, implementing CadastroGeralPK for Long codes. Equality and hash use both
 * parts and handle nulls. newFrom builds a key from a type number and a code held as text.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.CadastroGeralPK;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class CadastroGeralAisePK implements CadastroGeralPK<Long> {

	private static final long serialVersionUID = 1L;

	@Column(name = "tipocadastro")
	private Long tipo;

	@Column(name = "cadastrogeral")
	private Long codigo;

	@Override
	public Long getTipo() {
		return tipo;
	}

	@Override
	public void setTipo(Long tipo) {
		this.tipo = tipo;
	}

	@Override
	public Long getCodigo() {
		return codigo;
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	/**
	 * A key of the given tipo whose codigo is the number in the given text.
	 */
	public static CadastroGeralAisePK newFrom(long tipo, String codigo) {
		CadastroGeralAisePK id = new CadastroGeralAisePK();
		// tipo arrives as a primitive long and is boxed, so a key built here never has a null
		// tipo.
		id.setTipo(tipo);
		// Long.valueOf parses decimal text, so "00123" gives 123. Null, blank or non-numeric text
		// throws NumberFormatException.
		id.setCodigo(Long.valueOf(codigo));
		return id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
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
		CadastroGeralAisePK other = (CadastroGeralAisePK) obj;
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
		return true;
	}
}
