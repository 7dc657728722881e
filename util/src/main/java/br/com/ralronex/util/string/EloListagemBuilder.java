package br.com.ralronex.util.string;

import br.com.ralronex.util.eval.Evaluator;

import java.io.Serializable;

/**
 * Classe extendida para montagem de listagem de parametros com critérios de avaliações;
 */

public class EloListagemBuilder<T> implements Serializable {

	private static final long serialVersionUID = -3366396471550176859L;
	private final EloStringBuilder builder = new EloStringBuilder();
	private String separator;
	private Evaluator<T> evaluator;

	private EloListagemBuilder() {}

	public static <T> EloListagemBuilder<T> init(Evaluator<T> evaluator){
		EloListagemBuilder<T> eloListagemBuilder = new  EloListagemBuilder<T>();
		eloListagemBuilder.evaluator = evaluator;
		return eloListagemBuilder;
	}

	/**
	 * Atualiza o valor do separador.
	 * 
	 * @param separator
	 * @return Instancia {@link EloListagemBuilder}.
	 */
	public EloListagemBuilder<T> setSeparator(String separator) {
		this.separator = separator;
		return this;
	}

	/**
	 * Adiciona um valor para montagem da listagem.
	 * 
	 * @param value
	 */
	public EloListagemBuilder<T> addValue(T evaluate, String value) {
		if (evaluator.evaluate(evaluate)) {
			builder.append(value, separator);
		}
		return this;
	}

	/**
	 * Retorna a listagem montada.
	 * 
	 * @return String
	 */
	public String list() {
		return builder.toString();
	}

}
