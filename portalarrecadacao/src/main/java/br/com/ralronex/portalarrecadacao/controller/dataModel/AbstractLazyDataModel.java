/*
 * Adapts a paged search to PrimeFaces lazy loading: load hands the offset, page size and sort
 * settings to the subclass's executaPesquisa, then copies the page's total into the row count so
 * the paginator can size itself before the page's rows are returned.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.domain.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;

public abstract class AbstractLazyDataModel<T> extends LazyDataModel<T>{
	private static final long serialVersionUID = 1L;
	public List<T> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {
		Page<T> pagina = executaPesquisa(first, pageSize, sortField, sortOrder);
		// A null page counts as no results: the row count becomes 0 and a fresh empty list is
		// returned.
		if (pagina != null) {
			this.setRowCount((int) pagina.getTotal());
			return pagina.getData();
		}
		this.setRowCount(0);
		return new ArrayList<>();
	}

	public abstract Page<T> executaPesquisa(int first, int pageSize, String sortField, SortOrder sortOrder);
}
