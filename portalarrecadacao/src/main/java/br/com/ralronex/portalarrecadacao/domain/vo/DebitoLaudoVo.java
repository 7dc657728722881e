/*
 * Serializable bean for one debit linked to a permit request. It holds a year, a guide number, a
 * revenue label and a principal amount, with plain accessors and no logic.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.io.Serializable;

public class DebitoLaudoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long exercicio;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private Integer guiaRecolhimento;
	private String receita;
	/**
	 * Held as a Double, so the amount is binary floating point, unlike the BigDecimal totals in
	 * DebitoWebVo. All fields here are boxed and may be null.
	 */
	private Double valorPrincipal;

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Integer getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Integer guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public String getReceita() {
		return receita;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public Double getValorPrincipal() {
		return valorPrincipal;
	}

	public void setValorPrincipal(Double valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

}
