/*
 * Checks, ignoring case, whether a status string equals the inactive abbreviation "I"; a null
 * argument returns false.
 */
package br.com.ralronex.tributacao.validacao;

import java.io.Serializable;

public class ValidacaoInativo implements Serializable {

	private static final long serialVersionUID = 2437376214890457221L;

	private static final String ABREVIACAO_INATIVO = "I";

	public static boolean equalInativo(String ativoInativo) {
		return ABREVIACAO_INATIVO.equalsIgnoreCase(ativoInativo);
	}

}
