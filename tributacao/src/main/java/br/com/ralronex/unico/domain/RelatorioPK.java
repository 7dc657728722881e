/*
 * Embeddable three-part key of a report, with no accessors; equality and hash use all three parts.
 */
package br.com.ralronex.unico.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a report: module, report type and report number.
 */
@Embeddable
public class RelatorioPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private String modulo;

	private String tipoRelatorio;

	private Long relatorio;

	/**
	 * Folds modulo, then relatorio, then tipoRelatorio: with hashes a, b and c the result is 29791
	 * + 961a + 31b + c, and 29791 when all three are null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((relatorio == null) ? 0 : relatorio.hashCode());
		result = prime * result + ((tipoRelatorio == null) ? 0 : tipoRelatorio.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		RelatorioPK other = (RelatorioPK) obj;
		// All three parts must match; a null part matches only a null part.
		return (modulo == null ? other.modulo == null : modulo.equals(other.modulo))
				&& (relatorio == null ? other.relatorio == null : relatorio.equals(other.relatorio))
				&& (tipoRelatorio == null ? other.tipoRelatorio == null : tipoRelatorio.equals(other.tipoRelatorio));
	}

}
