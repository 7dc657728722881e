package br.com.ralronex.util.eval;

/**
 * Interface para avaliar {@code T}. Implementadores devem definir suas logicas
 * de avaliação
 *
 * @param <T> tipo avaliado
 */
public interface Evaluator<T> {
	/**
	 * Returns true when the input passes. Each implementation decides how to treat null.
	 */
	boolean evaluate(final T in);
}
