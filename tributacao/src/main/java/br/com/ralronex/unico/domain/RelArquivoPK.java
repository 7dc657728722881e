/*
 * Composite key that identifies a file by its parent report plus a file number. The report part is
 * a many-to-one reference joined on three columns, and equality and hashing combine both parts so
 * keys work in maps and persistence contexts.
 */
package br.com.ralronex.unico.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class RelArquivoPK implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three join columns must match the referenced report's key columns by name, or the
	 * relationship cannot be resolved.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "modulo", referencedColumnName = "modulo"),
		@JoinColumn(name = "relatorio", referencedColumnName = "relatorio"),
		@JoinColumn(name = "tipoRelatorio", referencedColumnName = "tipoRelatorio")
	})
	private RelatorioEntity relRelatorio;
	
	private Long arquivo;

	public RelatorioEntity getRelRelatorio() {
		return relRelatorio;
	}

	public void setRelRelatorio(RelatorioEntity relRelatorio) {
		this.relRelatorio = relRelatorio;
	}

	public Long getArquivo() {
		return arquivo;
	}

	public void setArquivo(Long arquivo) {
		this.arquivo = arquivo;
	}

	/**
	 * Hash is 31 * (31 + h(arquivo)) + h(relRelatorio) with null fields counted as 0; with both
	 * null the result is 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((arquivo == null) ? 0 : arquivo.hashCode());
		result = prime * result + ((relRelatorio == null) ? 0 : relRelatorio.hashCode());
		return result;
	}

	/**
	 * Compares arquivo and then relRelatorio, treating two nulls as equal; because getClass is
	 * compared, instances of different classes, subclasses included, are never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		RelArquivoPK other = (RelArquivoPK) obj;
		if (arquivo == null) {
			if (other.arquivo != null) {
				return false;
			}
		}
		else if (!arquivo.equals(other.arquivo)) {
			return false;
		}
		if (relRelatorio == null) {
			if (other.relRelatorio != null) {
				return false;
			}
		}
		else if (!relRelatorio.equals(other.relRelatorio)) {
			return false;
		}
		return true;
	}
	
	

}
