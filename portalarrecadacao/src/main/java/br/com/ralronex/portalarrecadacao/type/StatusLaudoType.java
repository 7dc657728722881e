package br.com.ralronex.portalarrecadacao.type;

import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;

/**
 * Maps StatusLaudoAlvara to the text column that holds its codigo, as in "LD". An unknown code
 * reads as null. Criteria may also bind the codigo itself as a String, which is written as given.
 */
public class StatusLaudoType extends TextoUserType {

	@Override
	public Class returnedClass() {
		return StatusLaudoAlvara.class;
	}

	@Override
	protected Object fromTexto(String texto) {
		return StatusLaudoAlvara.fromCodigo(texto);
	}

	@Override
	protected String toTexto(Object value) {
		return value instanceof StatusLaudoAlvara ? ((StatusLaudoAlvara) value).getCodigo() : value.toString();
	}
}
