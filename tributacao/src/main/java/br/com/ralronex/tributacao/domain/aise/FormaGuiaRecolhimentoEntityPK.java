/*
 * Embedded key for FormaGuiaRecolhimentoEntity that combines a GuiaRecolhimentoEntity, joined by
 * three columns, with a FormaPagamentoEntity, joined by one. Both joins are writable, so these
 * four columns are filled from the key when the owning row is saved.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class FormaGuiaRecolhimentoEntityPK implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Each column is tied by name to GuiaRecolhimentoEntity's ENTIDADE, EXERCICIO and
	 * GUIARECOLHIMENTO. All three must match for one guia row to be referenced.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE"),
			@JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO"),
			@JoinColumn(name = "GUIARECOLHIMENTO", referencedColumnName = "GUIARECOLHIMENTO") })
	private GuiaRecolhimentoEntity guiaRecolhimento;

	@ManyToOne
	@JoinColumn(name = "FORMAPAGAMENTO")
	private FormaPagamentoEntity formaPagamento;

	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(GuiaRecolhimentoEntity guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public FormaPagamentoEntity getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(FormaPagamentoEntity formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	/**
	 * Gives 31*(31+h(formaPagamento))+h(guiaRecolhimento), with null counting 0; when both are
	 * null the result is 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((formaPagamento == null) ? 0 : formaPagamento.hashCode());
		result = prime * result + ((guiaRecolhimento == null) ? 0 : guiaRecolhimento.hashCode());
		return result;
	}

	/**
	 * Requires the exact same class, so a subclass instance never equals a plain one. Both linked
	 * entities are compared through their own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaGuiaRecolhimentoEntityPK other = (FormaGuiaRecolhimentoEntityPK) obj;
		if (formaPagamento == null) {
			if (other.formaPagamento != null)
				return false;
		} else if (!formaPagamento.equals(other.formaPagamento))
			return false;
		if (guiaRecolhimento == null) {
			if (other.guiaRecolhimento != null)
				return false;
		} else if (!guiaRecolhimento.equals(other.guiaRecolhimento))
			return false;
		return true;
	}
}
