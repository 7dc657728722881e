package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a search result. Only the items of the page, in "content", are read.
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> content = new ArrayList<>();

	public List<T> getContent() {
		return content;
	}

}
