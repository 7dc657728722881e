/*
 * Shared string codes for the module: calculation-type tags, yes/no flags, a layout version label
 * and the JSON Patch media type.
 */
package br.com.ralronex.tributacao.constants;

public class Constants {

	public static final String TIPO_CALCULO_BASE_CALCULO = "BC";
	public static final String TIPO_CALCULO_ALIQUOTA     = "AL";

	public static final String SIM  = "S";
	public static final String NAO  = "N";
	
	public static final String VERSAO_LEIAUTE_203 = "2.03";
	
	public static final String APPLICATION_JSON_PATCH = "application/json-patch+json";

}
