/*
 * Mutable holder of a String key and an Object value, each set and read independently; serializing
 * it requires the value itself to be serializable.
 */
package br.com.ralronex.util.map;

import java.io.Serializable;

/**
 * Par chave/valor de um {@link EloHashMap}.
 */
public class EloMapItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;

	private Object value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
