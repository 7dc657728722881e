/*
 * Composite key for a bloqueto-debit link: the debit parcel receita id from column
 * iddebitoparcelareceita plus the bloqueto, joined through entidade, exerciciobloqueto and
 * bloqueto. BloquetoEntity maps its bloquetoDebitos list by the path id.bloqueto, which makes this
 * field the owning side of that relation.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class BloquetoDebitoPK implements Serializable {

	private static final long serialVersionUID = 4510218396583911621L;

	@Column(name = "iddebitoparcelareceita")
	private Long debitoParcelaReceita;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exerciciobloqueto", referencedColumnName = "exerciciobloqueto"),
			@JoinColumn(name = "bloqueto", referencedColumnName = "bloqueto") })
	private BloquetoEntity bloqueto;

	/**
	 * JPA needs a no-argument constructor to build embeddable key instances when it reads rows.
	 */
	public BloquetoDebitoPK() {
	}

	public Long getDebitoParcelaReceita() {
		return debitoParcelaReceita;
	}

	public void setDebitoParcelaReceita(Long debitoParcelaReceita) {
		this.debitoParcelaReceita = debitoParcelaReceita;
	}

	public BloquetoEntity getBloqueto() {
		return bloqueto;
	}

	public void setBloqueto(BloquetoEntity bloquetoEntity) {
		this.bloqueto = bloquetoEntity;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bloqueto == null) ? 0 : bloqueto.hashCode());
		result = prime * result + ((debitoParcelaReceita == null) ? 0 : debitoParcelaReceita.hashCode());
		return result;
	}

	/**
	 * Comparing bloqueto delegates to BloquetoEntity.equals, which checks only that entity's id,
	 * so two keys match when their bloqueto keys and debit ids match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BloquetoDebitoPK other = (BloquetoDebitoPK) obj;
		if (bloqueto == null) {
			if (other.bloqueto != null)
				return false;
		} else if (!bloqueto.equals(other.bloqueto))
			return false;
		if (debitoParcelaReceita == null) {
			if (other.debitoParcelaReceita != null)
				return false;
		} else if (!debitoParcelaReceita.equals(other.debitoParcelaReceita))
			return false;
		return true;
	}

	/**
	 * Embeds the full BloquetoEntity.toString, which itself lists up to ten of the bloqueto's
	 * debit rows, so the output can be long.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BloquetoDebitoPK [debitoParcelaReceita=");
		builder.append(debitoParcelaReceita);
		builder.append(", bloqueto=");
		builder.append(bloqueto);
		builder.append("]");
		return builder.toString();
	}
}
