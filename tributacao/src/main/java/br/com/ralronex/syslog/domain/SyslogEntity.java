/*
 * Maps one audit row in the syslog table as a JPA entity whose Long id is assigned by the caller.
 * Callers fill the fields through setters before persisting, and only the id and descricao can be
 * read back through this class.
 */
package br.com.ralronex.syslog.domain;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Audit row written for each logged insert, update or delete. The states are "NAME=value" lists
 * joined with "|" and cut to 4000 characters.
 */
@Entity(name = "SysLog")
@Table(name = "syslog")
public class SyslogEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The id has no generator, so idLog must be set before the row is saved.
	 */
	@Id
	private Long idLog;

	/**
	 * Stored as a timestamp, so the time of day is kept as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataHora;

	private String usuario;

	private String descricao;

	private String modulo;

	private String activeForm;

	private String activeFormOrigem;

	private Integer tipoLog;

	private Integer tipoOperacao;

	/**
	 * The length only sizes the column, and nothing in this class cuts a longer value, so callers
	 * must keep the state text within 4000 characters.
	 */
	@Column(length = 4000)
	private String estadoAnterior;

	@Column(length = 4000)
	private String estadoFinal;

	private String primaryKeyNames;

	private String primaryKeyValues;

	public Long getIdLog() {
		return idLog;
	}

	public void setIdLog(final Long idLog) {
		this.idLog = idLog;
	}

	public void setDataHora(final Date dataHora) {
		this.dataHora = dataHora;
	}

	public void setUsuario(final String usuario) {
		this.usuario = usuario;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public void setModulo(final String modulo) {
		this.modulo = modulo;
	}

	public void setActiveForm(final String activeForm) {
		this.activeForm = activeForm;
	}

	public void setActiveFormOrigem(final String activeFormOrigem) {
		this.activeFormOrigem = activeFormOrigem;
	}

	public void setTipoLog(final Integer tipoLog) {
		this.tipoLog = tipoLog;
	}

	public void setTipoOperacao(final Integer tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	public void setEstadoAnterior(final String estadoAnterior) {
		this.estadoAnterior = estadoAnterior;
	}

	public void setEstadoFinal(final String estadoFinal) {
		this.estadoFinal = estadoFinal;
	}

	public void setPrimaryKeyNames(final String primaryKeyNames) {
		this.primaryKeyNames = primaryKeyNames;
	}

	public void setPrimaryKeyValues(final String primaryKeyValues) {
		this.primaryKeyValues = primaryKeyValues;
	}

}
