/*
 * Checks, ignoring case, whether a status string equals the active abbreviation "A"; a null
 * argument returns false.
 */
package br.com.ralronex.tributacao.validacao;

import java.io.Serializable;

public class ValidacaoAtivo implements Serializable {

	private static final long serialVersionUID = -5667366723521345862L;

	private static final String ABREVIACAO_ATIVO = "A";

	public static boolean equalAtivo(String ativoInativo) {
		return ABREVIACAO_ATIVO.equalsIgnoreCase(ativoInativo);
	}

}
