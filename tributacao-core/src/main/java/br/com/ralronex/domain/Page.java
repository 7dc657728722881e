package br.com.ralronex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a query's result, with the total of rows the whole query matches.
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> data;

	private long total;

	public Page(List<T> data, long total) {
		this.data = data;
		this.total = total;
	}

	public List<T> getData() {
		return data;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

}
