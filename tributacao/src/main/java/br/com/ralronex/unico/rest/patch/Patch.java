package br.com.ralronex.unico.rest.patch;

import java.io.Serializable;

/**
 * One JSON Patch operation (op, path, value), sent in the lists of the PATCH requests.
 */
public class Patch<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Operation op;

	private String path;

	private T value;

	/**
	 * JSON Patch names its operations in lower case: "replace", "remove", "add".
	 */
	public String getOp() {
		return op.name().toLowerCase();
	}

	public void setOp(Operation op) {
		this.op = op;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

}
