/*
 * Describes a payment guide built from a list of ReceitaVo items, along with an installment count,
 * guide number, note, first due date and permit request. valorTotal sums the item values, and
 * valorTotalString formats that sum. descricaoReceitas joins each item's revenue short name with
 * commas.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DebitoWebVo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private List<ReceitaVo> receitas;
	private int numeroParcelas;
	private int guia;
	private String observacao;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private Date vencimentoPrimeiraParcela;
	private String descricaoGuia;
	
	public List<ReceitaVo> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<ReceitaVo> receitas) {
		this.receitas = receitas;
	}

	public int getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(int numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	public int getGuia() {
		return guia;
	}

	public void setGuia(int guia) {
		this.guia = guia;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Date getVencimentoPrimeiraParcela() {
		return vencimentoPrimeiraParcela;
	}

	public void setVencimentoPrimeiraParcela(Date vencimentoPrimeiraParcela) {
		this.vencimentoPrimeiraParcela = vencimentoPrimeiraParcela;
	}

	public String getDescricaoGuia() {
		return descricaoGuia;
	}

	public void setDescricaoGuia(String descricaoGuia) {
		this.descricaoGuia = descricaoGuia;
	}
	
	/**
	 * Adds up each ReceitaVo value, starting from zero. When safeIsEmpty reports the list empty,
	 * zero is returned without streaming. For values 10.50 and 4.25 the result is 14.75. A null
	 * value inside the list makes BigDecimal.add throw NullPointerException.
	 */
	public BigDecimal valorTotal() {
		if (!EloListUtils.safeIsEmpty(receitas)) {
			return receitas.stream()
					.map(ReceitaVo::getValor)
					.reduce(BigDecimal.ZERO, BigDecimal::add);
		} else {
			return BigDecimal.ZERO;
		}
	}
	
	public String valorTotalString() {
		// Passes two decimal places to formatValor, which decides the exact text layout.
		return EloStringUtils.formatValor(this.valorTotal(), 2);
	}
	
	/**
	 * Appends each revenue's getApelido followed by ", ", then cuts the last two characters. For A
	 * and B the builder holds "A, B, " and the result is "A, B". Unlike valorTotal, this method
	 * iterates receitas directly, so a null list throws NullPointerException.
	 */
	public String descricaoReceitas() {
		StringBuilder descricaoReceitas = new StringBuilder();
		for (ReceitaVo receitaVo : this.receitas) {
			descricaoReceitas.append(receitaVo.getReceita().getApelido()).append(", ");
		}
		// With no revenues the builder is empty, and substring would get an end index of -2. The
		// empty string is therefore returned first.
		if (descricaoReceitas.length() == 0) {
			return "";
		}
		// remove the trailing ", "
		return descricaoReceitas.toString().substring(0, descricaoReceitas.length() - 2);
	}
}
