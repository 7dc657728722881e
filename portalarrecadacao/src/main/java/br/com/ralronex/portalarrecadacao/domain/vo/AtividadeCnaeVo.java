/*
 * Wraps an activity and its CNAE entity together with three room counts. It answers whether any
 * count is positive and whether the CNAE code equals one of three fixed lodging codes. The
 * constructor sets all counts to zero. Equality and hashing use only the activity and the CNAE, so
 * two instances with different counts compare equal.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.io.Serializable;

public class AtividadeCnaeVo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This shared zero is assigned to all three counts, so existeUmCampoPreenchido can unbox them
	 * safely on a freshly built instance.
	 */
	private static final Long INICIONUMERO = new Long(0l);
	
	public static final String CODIGO_CNAE_HOTEL = "5510801";
	public static final String CODIGO_CNAE_APARTAMENTO_HOTEL = "5510802";
	public static final String CODIGO_CNAE_MOTEL = "5510803";
	
	private AtividadeEntity atividade;	
	private CnaeEntity cnae;
	private Long numeroQuarto;
	private Long numeroApartamento;
	private Long numeroSuite;
	
	public AtividadeCnaeVo(AtividadeEntity atividade, CnaeEntity cnae) {
		super();
		this.atividade = atividade;
		this.cnae = cnae;
		this.numeroApartamento = INICIONUMERO;
		this.numeroQuarto = INICIONUMERO;
		this.numeroSuite = INICIONUMERO;
	}

	public AtividadeEntity getAtividade() {
		return atividade;
	}

	public void setAtividade(AtividadeEntity atividade) {
		this.atividade = atividade;
	}

	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnae) {
		this.cnae = cnae;
	}

	public Long getNumeroQuarto() {
		return numeroQuarto;
	}

	public void setNumeroQuarto(Long numeroQuarto) {
		this.numeroQuarto = numeroQuarto;
	}

	public Long getNumeroApartamento() {
		return numeroApartamento;
	}

	public void setNumeroApartamento(Long numeroApartamento) {
		this.numeroApartamento = numeroApartamento;
	}

	public Long getNumeroSuite() {
		return numeroSuite;
	}

	public void setNumeroSuite(Long numeroSuite) {
		this.numeroSuite = numeroSuite;
	}
	
	/**
	 * Returns true when at least one count is above zero. For example, quarto 0, apartamento 3 and
	 * suite 0 gives true. A count set to null through its setter makes the comparison throw
	 * NullPointerException when it is unboxed.
	 */
	public boolean existeUmCampoPreenchido() {
		
		if(numeroQuarto <= 0 && numeroApartamento <= 0 && numeroSuite <= 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The stored code is trimmed before it is compared, so surrounding spaces still match. Both
	 * cnae and its code must be non-null. The motel and apartment checks below follow the same
	 * rule.
	 */
	public boolean isAtividadeHotel() {
		return (this.cnae.getCodigo().trim().equals(CODIGO_CNAE_HOTEL)?Boolean.TRUE:Boolean.FALSE);
	}
	
	public boolean isAtividadeMotel() {
		return (this.cnae.getCodigo().trim().equals(CODIGO_CNAE_MOTEL)?Boolean.TRUE:Boolean.FALSE);
	}
	
	public boolean isAtividadeApartamento() {
		return (this.cnae.getCodigo().trim().equals(CODIGO_CNAE_APARTAMENTO_HOTEL)?Boolean.TRUE:Boolean.FALSE);
	}

	/**
	 * The counts are left out, matching equals, so a hash set of these objects holds one entry per
	 * activity and CNAE pair.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((atividade == null) ? 0 : atividade.hashCode());
		result = prime * result + ((cnae == null) ? 0 : cnae.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AtividadeCnaeVo other = (AtividadeCnaeVo) obj;
		if (atividade == null) {
			if (other.atividade != null)
				return false;
		} else if (!atividade.equals(other.atividade))
			return false;
		if (cnae == null) {
			if (other.cnae != null)
				return false;
		} else if (!cnae.equals(other.cnae))
			return false;
		return true;
	}
	
}
