/*
 * Composite key that pairs an owning report entity with a numeric sql value. The report is reached
 * through three join columns. Equals and hashCode both use these two fields.
 */
package br.com.ralronex.unico.domain;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key is the owning report plus the sql number. Keys holding the same values are equal.
 */
@Embeddable
public class RelatorioSqlPK implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@ManyToOne
	@JoinColumns({
	
		// The three columns together point at a single report, and each one names the report
		// column it must match.
		@JoinColumn(name = "modulo", referencedColumnName = "modulo"),
		@JoinColumn(name = "tiporelatorio", referencedColumnName = "tiporelatorio"),
		@JoinColumn(name = "relatorio", referencedColumnName = "relatorio")
	
	})
	private RelatorioEntity relatorio;
	
	private Long sql;

	public RelatorioEntity getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(RelatorioEntity relatorio) {
		this.relatorio = relatorio;
	}

	public Long getSql() {
		return sql;
	}

	public void setSql(Long sql) {
		this.sql = sql;
	}
	
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RelatorioSqlPK)) {
			return false;
		}
		RelatorioSqlPK other = (RelatorioSqlPK) obj;
		// Compares the report by its own equals method, so separate but matching report objects
		// make keys equal only if that method says so.
		return Objects.equals(relatorio, other.relatorio) && Objects.equals(sql, other.sql);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields used by equals.
		return Objects.hash(relatorio, sql);
	}
}
