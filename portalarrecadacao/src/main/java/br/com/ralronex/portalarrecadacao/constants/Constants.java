/*
 * Shared string constants: an anonymous-user name and the short code letters used for each
 * category.
 */
package br.com.ralronex.portalarrecadacao.constants;

public class Constants {
	public static final String USER_ANONYMOUS = "anonymousUser";
	
	public static final String SIGLA_MEI = "M";
	public static final String SIGLA_MEI_PRESTADOR = "MP";
	public static final String SIGLA_PJ = "N";
	public static final String SIGLA_PF = "C";
}
