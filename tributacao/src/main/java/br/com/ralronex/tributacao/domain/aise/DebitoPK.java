/*
 * Composite primary key that identifies a debt row by a general-register entity, a
 * collection-guide entity and a Long subdivision number. The two associations are many-to-one
 * joins over the column pairs and triples below, so the key spans five foreign-key columns plus
 * subdivida. JPA fills it through the no-argument constructor and setters. Other code can chain
 * novoDebitoPK() and the Builder, finished with criar(). equals and hashCode cover all three
 * fields, so a key stays findable in a hash collection only while none of them changes.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class DebitoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Joined over tipocadastro and cadastrogeral, and both columns become part of this key.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroGeralAiseEntity cadastroGeral;

	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
			@JoinColumn(name = "guiaRecolhimento", referencedColumnName = "guiaRecolhimento") })
	private GuiaRecolhimentoEntity guiaRecolhimento;

	private Long subdivida;

	public DebitoPK() {
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(
			GuiaRecolhimentoEntity guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public Long getSubdivida() {
		return subdivida;
	}

	public void setSubdivida(Long subdivida) {
		this.subdivida = subdivida;
	}

	/**
	 * Collects the three key values in any order, and each setter returns the builder for
	 * chaining; anything left unset stays null in the created key, because criar() copies the
	 * fields without checks.
	 */
	public static final class Builder {
		private CadastroGeralAiseEntity cadastroGeral;
		private Long subdivida;
		private GuiaRecolhimentoEntity divida;

		public Builder cadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
			this.cadastroGeral = cadastroGeral;
			return this;
		}

		public Builder subdivida(Long subdivida) {
			this.subdivida = subdivida;
			return this;
		}

		public Builder divida(GuiaRecolhimentoEntity divida) {
			this.divida = divida;
			return this;
		}

		public DebitoPK criar() {
			return new DebitoPK(this);
		}
	}

	/**
	 * Copies the builder's divida into guiaRecolhimento; because the constructor is public, a
	 * builder can also be passed here directly instead of calling criar().
	 */
	public DebitoPK(Builder builder) {
		cadastroGeral = builder.cadastroGeral;
		subdivida = builder.subdivida;
		guiaRecolhimento = builder.divida;
	}

	public static Builder novoDebitoPK() {
		return new Builder();
	}

	@Override
	public int hashCode() {
		// With every field null the result is 31 × (31 × (31 × 1)) = 29791; each non-null field
		// adds its own hash at its place in that chain, and for the associations that hash comes
		// from the entity's own hashCode.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result
				+ ((guiaRecolhimento == null) ? 0 : guiaRecolhimento.hashCode());
		result = prime * result
				+ ((subdivida == null) ? 0 : subdivida.hashCode());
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
		DebitoPK other = (DebitoPK) obj;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (guiaRecolhimento == null) {
			if (other.guiaRecolhimento != null)
				return false;
		} else if (!guiaRecolhimento.equals(other.guiaRecolhimento))
			return false;
		if (subdivida == null) {
			if (other.subdivida != null)
				return false;
		} else if (!subdivida.equals(other.subdivida))
			return false;
		return true;
	}

}
