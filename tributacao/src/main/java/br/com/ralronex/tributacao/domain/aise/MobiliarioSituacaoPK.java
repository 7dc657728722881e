/*
 * Key of a situation entry, pairing a cadastro key with a sequence number. Because equality covers
 * both parts, entries of different cadastros can reuse the same sequence.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a situation entry of a cadastro mobiliario: the cadastro key (tipocadastro,
 * cadastrogeral) and the entry's sequence within it.
 */
@Embeddable
public class MobiliarioSituacaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private CadastroGeralAisePK cadastroGeralPK;

	private Long sequencia;

	public CadastroGeralAisePK getCadastroGeralPK() {
		return cadastroGeralPK;
	}

	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	/**
	 * Starts at 1 and folds the cadastro key's hash, then the sequence, with multiplier 31,
	 * counting null as 0. With no cadastro key and sequence 4 the result is 31*1+0=31, then
	 * 31*31+4=965.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroGeralPK == null) ? 0 : cadastroGeralPK.hashCode());
		result = prime * result + ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	/**
	 * Delegates the cadastro part to CadastroGeralAisePK.equals and the sequence to Long.equals;
	 * two null parts count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MobiliarioSituacaoPK other = (MobiliarioSituacaoPK) obj;
		if (cadastroGeralPK == null) {
			if (other.cadastroGeralPK != null)
				return false;
		} else if (!cadastroGeralPK.equals(other.cadastroGeralPK))
			return false;
		if (sequencia == null) {
			if (other.sequencia != null)
				return false;
		} else if (!sequencia.equals(other.sequencia))
			return false;
		return true;
	}

}
