/*
 * Turns the declared fields of a report filter or parameter object into text, reading each field
 * through its public getter. Filter fields become 'alias.field=value' terms joined by ' and ', and
 * parameters become 'field=value' lines ending in CRLF. Both builders share the same getter
 * lookup, so a field without a matching public getter still appears, with a fallback value.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.relatorioUnico.FiltroRelatorio;
import br.com.ralronex.relatorioUnico.ParametroRelatorioUnico;
import br.com.ralronex.util.string.EloStringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SrvRelatorioUtils {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(SrvRelatorioUtils.class);

	public static String montarFiltroRelatorioUnico(FiltroRelatorio filtro,
			String alias) {
		StringBuilder strFiltro = new StringBuilder();
		final Field[] declaredFields = filtro.getClass().getDeclaredFields();
		if (declaredFields.length > 0) {
			for (int i = 0; i < declaredFields.length; i++) {
				final Field field = declaredFields[i];
				// The separator goes before every term except the first, which is detected by the
				// builder still being empty. Fields a=1 and b=2 with alias 'f' give 'f.a=1 and
				// f.b=2'.
				if (!EloStringUtils.isEmpty(strFiltro.toString())) {
					strFiltro.append(" and ");
				}
				strFiltro.append(alias).append(".");
				strFiltro.append(field.getName()).append("=")
						.append(getFieldValue(filtro, field.getName()));
			}
		}
		return strFiltro.toString();
	}

	public static String montarParamRelatorioUnico(ParametroRelatorioUnico param) {
		StringBuilder strParam = new StringBuilder();
		for (Field field : param.getClass().getDeclaredFields()) {
			strParam.append(field.getName()).append("=")
					.append(getFieldValue(param, field.getName()))
					.append("\r\n");
		}

		return strParam.toString();
	}

	private static Object getFieldValue(Object object, String fieldName) {
		// A failed lookup or call is logged and leaves this placeholder, whose toString is what
		// the caller appends. A getter returning null appends 'null'.
		Object value = new Object();
		Method method = null;
		try {
			// The first letter is capitalized and prefixed with 'get', so 'codigo' looks up
			// getCodigo. getMethod finds only public methods.
			String methodName = fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1);
			method = object.getClass().getMethod("get" + methodName);
			value = method.invoke(object);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return value;
	}
}
