/*
 * Lists the three bloqueto kinds, each with a predicate that is true only for its own constant.
 */
package br.com.ralronex.tributacao.domain.enumType;

public enum TipoBloqueto {

	PARCELADO, 
	AGRUPADO, 
	COTAUNICA;
	
	public boolean isAgrupado() { return this == AGRUPADO; }
	public boolean isCotaUnica() { return this == COTAUNICA; }
	public boolean isParcelado() { return this == PARCELADO; }
	
}
