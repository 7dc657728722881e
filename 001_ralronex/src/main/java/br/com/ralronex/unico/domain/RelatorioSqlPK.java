package br.com.ralronex.unico.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key is the owning report plus the sql number. There is no equals or hashCode, so comparison is
 * by identity.
 */
@Embeddable
public class RelatorioSqlPK implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@ManyToOne
	@JoinColumns({
	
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
	
	

}
