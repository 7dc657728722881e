/*
 * Selectable list model over SolicitacaoAlvaraNumConselhoEntity rows: the entity id serves as the
 * row key, and getRowData maps a key back to its entity by scanning the wrapped list.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;

import java.io.Serializable;
import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class NumConselhoDataModel extends ListDataModel<SolicitacaoAlvaraNumConselhoEntity> implements Serializable, SelectableDataModel<SolicitacaoAlvaraNumConselhoEntity>{
	private static final long serialVersionUID = 1L;

	@Override
	public Object getRowKey(SolicitacaoAlvaraNumConselhoEntity object) {
		return object.getId();
	}

	@SuppressWarnings("unchecked")
	@Override
	public SolicitacaoAlvaraNumConselhoEntity getRowData(String rowKey) {
		 // The cast relies on the constructor having wrapped a List; the scan returns the first
		 // entity whose id equals the key, and null when none does.
		 List<SolicitacaoAlvaraNumConselhoEntity> lista = (List<SolicitacaoAlvaraNumConselhoEntity>) getWrappedData();
         for(SolicitacaoAlvaraNumConselhoEntity obj : lista) {
        	 if(obj.getId().equals(rowKey))
                 return obj;
         }
         return null;
	}
	
	public NumConselhoDataModel(List<SolicitacaoAlvaraNumConselhoEntity> list) {
        super(list);
    }

}
