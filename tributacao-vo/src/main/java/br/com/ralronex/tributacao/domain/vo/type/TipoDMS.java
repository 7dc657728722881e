/*
 * Seven declaration types, each holding a display description and a one-letter code. toString
 * returns the description and getValor returns the code.
 */
package br.com.ralronex.tributacao.domain.vo.type;

public enum TipoDMS {
	NORMAL("Normal", "N"),
	RETIFICADORA("Retificadora", "R"),
	SEM_MOVIMENTO("Sem movimento", "S"),
	RETIFICADORA_SEM_MOVIMENTO("Retificadora sem movimento", "M"),
	AVULSA("Declaração Avulsa", "A"),
	FISCALIZACAO_ISS("Fiscalização ISS", "F"),
	CONSTRUCAO_CIVIL("Construção Civil", "C");
	
	private final String descricao;
	private final String valor;
	
	TipoDMS(String descricao, String valor) {
		this.descricao = descricao;
		this.valor = valor;
	}
	
	/**
	 * Because toString returns the description, name() is the call that gives the constant
	 * identifier, such as SEM_MOVIMENTO.
	 */
	@Override
	public String toString() {
		return this.descricao;
	}

	public String getValor() {
		return valor;
	}
	
}
