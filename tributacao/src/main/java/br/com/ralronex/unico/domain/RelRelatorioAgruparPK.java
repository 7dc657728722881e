/*
 * Embeddable key made of a single many-to-one link to a RelatorioEntity, joined on three columns.
 * Equality and hashing delegate to that RelatorioEntity, whose own rules use only its RelatorioPK.
 */
package br.com.ralronex.unico.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key made of the owning report, joined on its three key columns.
 */
@Embeddable
public class RelRelatorioAgruparPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "modulo", referencedColumnName = "modulo"),
		@JoinColumn(name = "tiporelatorio", referencedColumnName = "tiporelatorio"),
		@JoinColumn(name = "relatorio", referencedColumnName = "relatorio")
	})
	private RelatorioEntity relRelatorio;

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses instanceof rather than an exact class check, so instances of a subclass of this key
		// can also compare equal; null fails the test and returns false.
		if (!(obj instanceof RelRelatorioAgruparPK)) {
			return false;
		}
		RelRelatorioAgruparPK other = (RelRelatorioAgruparPK) obj;
		return Objects.equals(relRelatorio, other.relRelatorio);
	}

	@Override
	public int hashCode() {
		// Objects.hashCode gives 0 when relRelatorio is null.
		return Objects.hashCode(relRelatorio);
	}
}
