/*
 * Maps one row of relrelatoriosql, keyed by RelatorioSqlPK, holding the SQL text as raw bytes, a
 * one-character principal flag and an optional sub-report name. isPrincipal turns the flag into a
 * boolean.
 */
package br.com.ralronex.unico.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "RelatorioSql")
@Table(name = "relrelatoriosql")
public class RelatorioSqlEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private RelatorioSqlPK id;
	
	@Column(name = "SQLTEXT")
	private byte[] sqlText;
	
	@Column(length = 1)
	private String principal;
	
	@Column(length = 100)
	private String subReportName;

	public RelatorioSqlPK getId() {
		return id;
	}

	public void setId(RelatorioSqlPK id) {
		this.id = id;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getSubReportName() {
		return subReportName;
	}

	public void setSubReportName(String subReportName) {
		this.subReportName = subReportName;
	}

	/**
	 * A case-sensitive match against SimNaoEnum.SIM's short text; a null or lowercase flag yields
	 * false.
	 */
	public boolean isPrincipal() {
		return SimNaoEnum.SIM.getShortText().equals(principal);
	}

	public byte[] getSqlText() {
		return sqlText;
	}

	public void setSqlText(byte[] sqlText) {
		this.sqlText = sqlText;
	}
	
}
