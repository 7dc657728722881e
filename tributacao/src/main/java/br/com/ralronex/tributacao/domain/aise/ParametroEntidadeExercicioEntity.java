package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The value of a named parameter of an entidade in an exercicio. Callers look a parameter up by
 * comparing its name (id.parametro) with the name of a ParametroEntidadeExercicioEnum constant.
 */
@Entity(name = "ParametroEntidadeExercicio")
@Table(name = "tribparametroentidadeexercicio")
public class ParametroEntidadeExercicioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The parameter names; each constant's name() is the stored parametro.
	 */
	public enum ParametroEntidadeExercicioEnum {
		GUIARECOLHIMENTOLAUDO,
		RECEITALAUDO,
		VALORLAUDO
	}

	@EmbeddedId
	private ParametroEntidadeExercicioPK id;

	private String valor;

	public ParametroEntidadeExercicioPK getId() {
		return id;
	}

	public String getValor() {
		return valor;
	}

}
