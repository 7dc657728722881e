/*
 * Lists the filter options for searching environmental waivers, each with a display value.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum TipoPesquisaDispensaAmbientalEnum {

	TODAS("Todas"),
	EMITIDA("Emitidas"),
	NAO_EMITIDA("Não Emitidas");
	
	private String valor;

	private TipoPesquisaDispensaAmbientalEnum(String valor) {
		this.valor = valor;
	}
	
	public String getValor() {
		return valor;
	}
}
