/*
 * Two incidence scopes, a single municipality or all municipalities, coded "SM" and "TM".
 */
package br.com.ralronex.tributacao.enumerator;

public enum TipoIncidencia
{
	SOMENTE_MUNICIPIO("SM"),
	TODOS_MUNICIPIOS("TM");
	
	private String valor;

	private TipoIncidencia(String valor)
	{
		this.valor = valor;
	}
	
	/**
	 * Case-sensitive; null or unmatched codes throw IllegalArgumentException, and the message does
	 * not name the rejected value.
	 */
	public static TipoIncidencia fromValor(String valor)
	{
		for (TipoIncidencia tipoIncidencia : TipoIncidencia.values())
		{
			if (tipoIncidencia.valor.equals(valor))
			{
				return tipoIncidencia;
			}
		}
		throw new IllegalArgumentException("Tipo de Incidencia nao encontrado.");
	}

	public String getValor()
	{
		return valor;
	}
}
