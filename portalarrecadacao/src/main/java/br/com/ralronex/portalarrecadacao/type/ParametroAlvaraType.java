package br.com.ralronex.portalarrecadacao.type;

import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;

/**
 * Maps ParametroAlvaraEnum to the text column that holds the constant name, as in
 * "GUIARECOLHIMENTO". A name that is not a constant fails with IllegalArgumentException.
 */
public class ParametroAlvaraType extends TextoUserType {

	@Override
	public Class returnedClass() {
		return ParametroAlvaraEnum.class;
	}

	@Override
	protected Object fromTexto(String texto) {
		return ParametroAlvaraEnum.valueOf(texto);
	}

	@Override
	protected String toTexto(Object value) {
		return ((ParametroAlvaraEnum) value).name();
	}
}
