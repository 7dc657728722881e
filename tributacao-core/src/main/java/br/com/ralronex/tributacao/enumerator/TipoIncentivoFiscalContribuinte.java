/*
 * Marks which party a tax incentive belongs to, provider or taker, stored as a one-letter code.
 */
package br.com.ralronex.tributacao.enumerator;

public enum TipoIncentivoFiscalContribuinte
{
	PRESTADOR("P"),
	TOMADOR("T");
	
	private String valor;

	private TipoIncentivoFiscalContribuinte(String valor)
	{
		this.valor = valor;
	}
	
	public String getValor()
	{
		return this.valor;
	}
	
	/**
	 * Exact, case-sensitive match: "P" gives PRESTADOR, but "p", null or any other value throw
	 * IllegalArgumentException rather than returning null.
	 */
	public static TipoIncentivoFiscalContribuinte fromValor(String valor) 
	{
		for (TipoIncentivoFiscalContribuinte incentivoFiscal : TipoIncentivoFiscalContribuinte.values())
		{
			if (incentivoFiscal.getValor().equals(valor))
			{
				return incentivoFiscal;
			}
		}
		throw new IllegalArgumentException("Valor do tipo de incentivo fiscal " + valor + " nao encontrado.");
	}

}
