/*
 * Tracks the closing of a registration requested through RedeSim: one row per RedeSim request,
 * holding the debit generated for it and whether the closing has been processed.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity(name = "SolicitacaoBaixaRedeSim")
@Table(name = "TribSolicitacaoBaixaRedeSim")
public class SolicitacaoBaixaRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId is needed before saving.
	 */
	@Id
	private Long id;

	/**
	 * Owns the link of SolicitacaoRedeSimEntity.solicitacaoBaixaRedeSim.
	 */
	@OneToOne
	@JoinColumn(name = "idSolicitacaoRedeSim", referencedColumnName = "id")
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	/**
	 * Debit generated for the closing; null until generated.
	 */
	private Long idDebito;

	/**
	 * "N" until the closing of the registration is processed.
	 */
	private String baixado = SimNaoEnum.NAO.getShortText();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * One-to-one: this side holds the idSolicitacaoRedeSim column, which refers to the id of the
	 * request.
	 */
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	public Long getIdDebito() {
		return idDebito;
	}

	public void setIdDebito(Long idDebito) {
		this.idDebito = idDebito;
	}

	public String getBaixado() {
		return baixado;
	}

	/**
	 * A new instance starts as "N" from SimNaoEnum.NAO; this setter replaces the flag with any
	 * text it is given.
	 */
	public void setBaixado(String baixado) {
		this.baixado = baixado;
	}
}
