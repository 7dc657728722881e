/*
 * Keeps one received request as a row: its kind, its protocol, the body exactly as received and
 * when it arrived. Every field has a getter and a setter. The id has no generator, so whoever
 * stores a row must assign the id first.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "FilaRecebimentoRedeSim")
@Table(name = "filarecebimentoredesim")
public class FilaRecebimentoRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Stored as the constant's name, so renaming a TipoFilaRecebimentoRedeSimEnum constant leaves
	 * existing rows unreadable.
	 */
	@Enumerated(EnumType.STRING)
	private TipoFilaRecebimentoRedeSimEnum tipo;

	private String protocolo;

	/**
	 * The request body as received.
	 */
	@Column(columnDefinition = "text")
	private String request;

	/**
	 * The column is named explicitly in lower case, and TIMESTAMP keeps the time of day as well as
	 * the date.
	 */
	@Column(name = "datarecebimento")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRecebimento;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public TipoFilaRecebimentoRedeSimEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoFilaRecebimentoRedeSimEnum tipo) {
		this.tipo = tipo;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}
}
