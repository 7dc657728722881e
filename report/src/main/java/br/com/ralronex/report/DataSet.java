/*
 * A list of serializable rows that also carries an element class, fixed at construction.
 */
package br.com.ralronex.report;

import java.io.Serializable;
import java.util.ArrayList;

public class DataSet extends ArrayList<Serializable> {

	private final Class typeClass;

	private static final long serialVersionUID = 1L;

	public DataSet(Class argClass) {
		super();
		this.typeClass = argClass;
	}

	public Class getTypeClass() {
		return this.typeClass;
	}

}
