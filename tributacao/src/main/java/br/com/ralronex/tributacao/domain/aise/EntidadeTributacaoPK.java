/*
 * Embeddable composite key made of two many-to-one associations, the entity and the exercise,
 * stored in the entidade and exercicio columns. The novo factories build it either from loaded
 * entities or from bare Long identifiers.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@Embeddable
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
public class EntidadeTributacaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "entidade", referencedColumnName = "entidade")
	private EntidadeAiseEntity entidade;

	@ManyToOne
	@JoinColumn(name = "exercicio", referencedColumnName = "exercicio")
	private ExercicioTributacaoEntity exercicioTributacao;

	public static EntidadeTributacaoPK novo(EntidadeAiseEntity entidade,
			ExercicioTributacaoEntity exercicioTributacao) {
		EntidadeTributacaoPK pk = new EntidadeTributacaoPK();
		pk.setEntidade(entidade);
		pk.setExercicioTributacao(exercicioTributacao);
		return pk;
	}

	// Creates new, unpersisted entity and exercise objects with only their identifiers set and
	// every other field left empty, then delegates to the other factory.
	public static EntidadeTributacaoPK novo(Long entidade, Long exercicio) {
		EntidadeAiseEntity entidadeAise = new EntidadeAiseEntity();
		entidadeAise.setId(entidade);
		ExercicioTributacaoEntity exercicioTributacao = new ExercicioTributacaoEntity();
		exercicioTributacao.setExercicio(exercicio);
		return novo(entidadeAise, exercicioTributacao);
	}
}
