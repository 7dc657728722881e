/*
 * Embeddable composite key used by ReceitaEntity. It combines a many-to-one link to
 * EntidadeTributacaoEntity, joined through columns entidade and exercicio, with a receita code of
 * up to five characters, and JPA requires such a key to be Serializable with value-based equals
 * and hashCode. Its Builder creates an empty EntidadeTributacaoEntity graph up front, so entidade
 * and exercicio only fill values into objects that already exist, and criar hands that graph to
 * the new key.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Embeddable
public class ReceitaPK implements Serializable{

	private static final long serialVersionUID = 1L;

	// The two join columns together match the entidade and exercicio columns of the referenced
	// table, so the database key is that pair plus receita.
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicio", referencedColumnName = "exercicio") })
	private EntidadeTributacaoEntity entidadeTributacao;

	@Column(length = 5)
	private String receita;

	public ReceitaPK() {
	}

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public String getReceita() {
		return receita;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public static final class Builder {
		private EntidadeTributacaoEntity entidadeTributacao;
		private String receita;

		/**
		 * Creates the EntidadeTributacaoEntity, its EntidadeTributacaoPK, and that key's
		 * ExercicioTributacaoEntity and EntidadeAiseEntity. Because all of these exist from the
		 * start, entidade and exercicio can be called in any order without hitting a null link.
		 */
		public Builder() {
			ExercicioTributacaoEntity exercicioTributacaoEntity = new ExercicioTributacaoEntity();
			
			EntidadeAiseEntity entidadeAiseEntity = new EntidadeAiseEntity();
			
			EntidadeTributacaoPK entidadeTributacaoPK = new EntidadeTributacaoPK();
			entidadeTributacaoPK.setExercicioTributacao(exercicioTributacaoEntity);
			entidadeTributacaoPK.setEntidade(entidadeAiseEntity);
			
			EntidadeTributacaoEntity entidadeTributacaoEntity = new EntidadeTributacaoEntity();
			entidadeTributacaoEntity.setId(entidadeTributacaoPK);
			
			entidadeTributacao = entidadeTributacaoEntity;
		}

		public Builder entidade(Long entidade) {
			// Sets the id on the EntidadeAiseEntity created in the constructor instead of keeping
			// a separate field.
			entidadeTributacao.getId().getEntidade().setId(entidade);
			return this;
		}

		public Builder exercicio(Long exercicio) {
			// Writes into the ExercicioTributacaoEntity reachable from the prebuilt key, in the
			// same way entidade writes into the EntidadeAiseEntity.
			entidadeTributacao.getId().getExercicioTributacao().setExercicio(exercicio);
			return this;
		}

		public Builder receita(String receita) {
			this.receita = receita;
			return this;
		}

		/**
		 * The new key shares the builder's EntidadeTributacaoEntity, so calling entidade or
		 * exercicio afterwards also changes keys this builder has already created.
		 */
		public ReceitaPK criar() {
			return new ReceitaPK(this);
		}
	}

	public static Builder novaReceitaPk() {
		return new Builder();
	}

	private ReceitaPK(Builder builder) {
		entidadeTributacao = builder.entidadeTributacao;
		receita = builder.receita;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
		result = prime * result + ((receita == null) ? 0 : receita.hashCode());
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
		ReceitaPK other = (ReceitaPK) obj;
		if (entidadeTributacao == null) {
			if (other.entidadeTributacao != null)
				return false;
		} else if (!entidadeTributacao.equals(other.entidadeTributacao))
			return false;
		if (receita == null) {
			if (other.receita != null)
				return false;
		} else if (!receita.equals(other.receita))
			return false;
		return true;
	}

}
