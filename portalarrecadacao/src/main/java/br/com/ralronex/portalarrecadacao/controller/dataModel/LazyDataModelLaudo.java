/*
 * Lazy table model over a list of Laudo given at construction, supporting row selection: getRowKey
 * returns each row's id and getRowData returns the first row whose id equals the key, or null.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.portalarrecadacao.domain.Laudo;

import java.util.List;

import org.primefaces.model.LazyDataModel;

public class LazyDataModelLaudo extends LazyDataModel<Laudo> {

	private static final long serialVersionUID = 1L;
	private List<Laudo> datasource;

	public LazyDataModelLaudo(List<Laudo> dataSource) {
		this.datasource = dataSource;
	}

	@Override
	public Laudo getRowData(String rowKey) {
		for (Laudo laudo : datasource) {
			if (laudo.getIdLaudoAlvara().equals(rowKey))
				return laudo;
		}

		return null;
	}
	
	@Override
	public Object getRowKey(Laudo laudo) {
		return laudo.getIdLaudoAlvara();
	}
}
