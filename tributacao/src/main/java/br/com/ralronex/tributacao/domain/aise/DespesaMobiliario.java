/*
 * A serializable value holder, not a JPA entity, that groups a CadastroMobiliarioEntity with a
 * total amount and a due date. It is filled either through the three-argument constructor or
 * through the no-argument constructor and setters.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class DespesaMobiliario implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private CadastroMobiliarioEntity cadastroMobiliario;
	/**
	 * The total is stored exactly as given, at full scale. Rounding to two places happens only
	 * when getValorTotal reads it.
	 */
	private BigDecimal valorTotal;
	private Date dataVencimento;
	
	public DespesaMobiliario() {}
	
	/**
	 * All three arguments are stored as given, without checks, so any of them may be null.
	 */
	public DespesaMobiliario(CadastroMobiliarioEntity cadastroMobiliario, BigDecimal valorTotal, Date dataVencimento) {
		this.cadastroMobiliario = cadastroMobiliario;
		this.valorTotal = valorTotal;
		this.dataVencimento = dataVencimento;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public BigDecimal getValorTotal() {
		// setScale(2) rounds half up. 10.5 becomes 10.50, 10.120 becomes 10.12 and 10.125 becomes
		// 10.13. A null total, as left by the no-argument constructor, is returned as null.
		return valorTotal == null ? null : valorTotal.setScale(2, RoundingMode.HALF_UP);
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}
}
