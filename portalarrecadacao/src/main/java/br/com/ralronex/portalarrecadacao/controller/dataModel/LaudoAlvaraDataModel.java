/*
 * Selectable list model over in-memory LaudoAlvaraEntity rows, so a PrimeFaces table can turn a
 * selected row's key back into its entity; getRowKey uses the entity's id and getRowData finds
 * that id in the wrapped list.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;

import java.io.Serializable;
import java.util.List;

import javax.faces.model.ListDataModel;

import org.primefaces.model.SelectableDataModel;

public class LaudoAlvaraDataModel extends 
	ListDataModel<LaudoAlvaraEntity> 
	implements Serializable, SelectableDataModel<LaudoAlvaraEntity> {

	private static final long serialVersionUID = 1L;

	public LaudoAlvaraDataModel(List<LaudoAlvaraEntity> list) {
        super(list);
    }
 
    @SuppressWarnings("unchecked")
	@Override
    public LaudoAlvaraEntity getRowData(String rowKey) {
 
        // getWrappedData returns Object, so this cast relies on the constructor having wrapped a
        // List.
        List<LaudoAlvaraEntity> lista = (List<LaudoAlvaraEntity>) getWrappedData();
         
        for(LaudoAlvaraEntity obj : lista) {
        	// Linear scan: the first entity whose id equals the key is returned, and null follows
        	// if the loop finds none.
        	if(obj.getIdLaudoAlvara().equals(rowKey))
                return obj;
        }
         
        return null;
    }
 
    @Override
    public Object getRowKey(LaudoAlvaraEntity object) {
        return object.getIdLaudoAlvara();
    }
}
