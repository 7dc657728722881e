/*
 * Certidao kinds, each pairing a one-letter code with a display label; getByValue maps a code back
 * to its constant.
 */
package br.com.ralronex.tributacao.domain.enumType;

public enum TipoCertidaoEnum {

	POSITIVA("P", "Positiva"),
	NEGATIVA("N", "Negativa"),
	POSITIVA_COM_EFEITO_NEGATIVA("E", "Positiva com Efeito Negativa"),
	NEGATIVA_CONTRIBUINTE_SEM_CADASTRO("S", "Negativa para Contribuinte Sem Cadastro");
	
	private TipoCertidaoEnum(String shortValue, String longValue) {
		this.shortValue = shortValue;
		this.longValue = longValue;
	}
	
	private String shortValue;
	private String longValue;
	
	public String getShortValue() {
		return shortValue;
	}
	
	public String getLongValue() {
		return longValue;
	}
	
	/**
	 * Case-sensitive linear scan: "E" gives POSITIVA_COM_EFEITO_NEGATIVA, an unknown code gives
	 * null, and a null argument throws NullPointerException at the equals call.
	 */
	public static TipoCertidaoEnum getByValue(String shortValue) {
		for (TipoCertidaoEnum tipoCertidao : TipoCertidaoEnum.values()) {
			if (shortValue.equals(tipoCertidao.getShortValue())) {
				return tipoCertidao;
			}
		}
		
		return null;
	}
}
