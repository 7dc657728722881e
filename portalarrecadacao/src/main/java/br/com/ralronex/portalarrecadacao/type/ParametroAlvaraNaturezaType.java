package br.com.ralronex.portalarrecadacao.type;

import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;

/**
 * Maps ParametroAlvaraNaturezaEnum to the text column that holds the constant name, as in
 * "GERAR_LAUDO". A name that is not a constant fails with IllegalArgumentException.
 */
public class ParametroAlvaraNaturezaType extends TextoUserType {

	@Override
	public Class returnedClass() {
		return ParametroAlvaraNaturezaEnum.class;
	}

	@Override
	protected Object fromTexto(String texto) {
		return ParametroAlvaraNaturezaEnum.valueOf(texto);
	}

	@Override
	protected String toTexto(Object value) {
		return ((ParametroAlvaraNaturezaEnum) value).name();
	}
}
