/*
 * Key/value item specialised for filters; newFrom builds one in a single call by setting key and
 * value on an empty instance.
 */
package br.com.ralronex.util.filter;

import br.com.ralronex.util.map.EloMapItem;

/**
 * Simplificação de {@link EloMapItem} para filtros
 */
public class EloFilter extends EloMapItem {

    private static final long serialVersionUID = -8135077726581812198L;

    public static EloFilter newFrom(final String key, Object value) {
	EloFilter item = new EloFilter();
	item.setKey(key);
	item.setValue(value);
	return item;
    }

}
