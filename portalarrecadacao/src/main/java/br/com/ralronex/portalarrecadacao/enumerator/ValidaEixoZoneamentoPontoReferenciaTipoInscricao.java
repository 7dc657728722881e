/*
 * Gives the registration types that axis, zoning and reference point validation applies to, each
 * as a one-letter code.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum ValidaEixoZoneamentoPontoReferenciaTipoInscricao {
	AMBOS("A"), MEI("M"), PESSOAJURIDICA("J"), NENHUM("N");
	
	private String valor;
	
	private ValidaEixoZoneamentoPontoReferenciaTipoInscricao(String valor) {
		this.valor = valor;
	}
	
	public String getValor() {
		return valor;
	}
}
