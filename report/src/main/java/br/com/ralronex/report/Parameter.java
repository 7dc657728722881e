package br.com.ralronex.report;

/**
 * Valor de um parâmetro de relatório (texto, imagem, stream de sub-relatório...), repassado ao
 * relatório pelo nome sob o qual foi registrado.
 */
public class Parameter {

	private Object value;

	public Parameter(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

}
