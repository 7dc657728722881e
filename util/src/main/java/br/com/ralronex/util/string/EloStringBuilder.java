package br.com.ralronex.util.string;

import java.io.Serializable;

/**
 * Classe extendida para montagem de strings com critérios de avaliações;
 */

public class EloStringBuilder implements Serializable {

	private StringBuilder sb = new StringBuilder();
	private static final long serialVersionUID = -4429944328102466180L;

	/**
	 * Método usado para adicionar dados a StringBuilder apenas se houver dados!
	 * para isso foi utilizado a validação
	 */
	public <T> void append(T value) {
		if (value != null) {
			final String str = value.toString();
			if (str.length() != 0) {
				sb.append(value);
			}
		}
	}

	/**
	 * Método usado para adicionar dados a StringBuilder apenas se houver dados!
	 * para isso foi utilizado a validação
	 */
	public <T> void append(T value, String separator) {
		if (value != null) {
			final String str = value.toString();
			if (str.length() != 0) {
				if (length() != 0) {
					append(separator);
				}
				append(value);
			}
		}
	}

	/**
	 * Método usado para adicionar dados a StringBuilder apenas se houver dados,
	 * depois de um trim! para isso foi utilizado a validação
	 */
	public <T> void trimAppend(T value) {
		if (value != null) {
			final String str = value.toString();
			if (str.length() != 0) {
				append(str.trim());
			}
		}
	}

	/**
	 * Método usado para adicionar dados a StringBuilder apenas se houver dados,
	 * depois de um trim! para isso foi utilizado a validação
	 */
	public <T> void trimAppend(T value, String separator) {
		if (value != null) {
			final String str = value.toString().trim();
			if (str.length() != 0) {
				if (length() != 0) {
					append(separator);
				}
				trimAppend(value);
			}
		}
	}

	/**
	 * Método usado para consultar a quantidade de caracteres adicionados ao
	 * StringBuilder global!.
	 */
	public int length() {
		return sb.length();
	}

	/**
	 * @see StringBuilder#toString()
	 */
	@Override
	public String toString() {
		return sb.toString();
	}

}
