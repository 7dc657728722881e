package br.com.ralronex.util.list.assertSame;

import br.com.ralronex.exceptionLayer.BaseException;

import java.util.List;

/**
 * Classe saber se uma lista possui o mesmo valor.
 * Necessário implementar uma classe do tipo "EntitySameValue"
 */
public final class ExecuteListSameValue {

	private ExecuteListSameValue() {
	}

	/**
	 * Compara o valor de cada entidade da lista com o primeiro valor não nulo encontrado,
	 * chamando findNotSame para cada entidade cujo valor seja diferente.
	 * 
	 * @param list
	 *            Lista de entidades
	 * @param entitySameValue
	 *            classe que tratara os items
	 */
	public static <T> void executeList(List<T> list, EntitySameValue<T> entitySameValue)
			throws BaseException {

		Object value = null;
		for (T entity : list) {
			Object valueItem = entitySameValue.getValue(entity);
			if (value != null) {
				if (!value.equals(valueItem)) {
					entitySameValue.findNotSame(entity);
				}
			} else {
				value = valueItem;
			}
		}
	}
}
