/*
 * The two operation kinds, INSERCAO and EDICAO, carrying no data or methods.
 */
package br.com.ralronex.tributacao.domain.enumType;

public enum TipoOperacao {

	INSERCAO, EDICAO

}
