package br.com.ralronex.util.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementação de utilitarios de HashMap 
 * Chave String com referencia para um objeto Object,
 * o Object pode ser casted na hora de usar qualquer tipo de Objeto
 */
public class EloHashMap extends HashMap<String, Object> {
	
	private static final long serialVersionUID = 6621163977836003038L;

	public EloHashMap() {
		super();
	}
	
	public EloHashMap(List<? extends EloMapItem> eloItens) {
		super();
		
		for(Iterator<EloMapItem> iterator = (Iterator<EloMapItem>) eloItens.iterator(); iterator.hasNext();) {
			EloMapItem eloFilter = iterator.next();
			this.put(eloFilter.getKey(), eloFilter.getValue());
		}
	}
	
	public List<EloMapItem> toItemList(){
		List<EloMapItem> list = new ArrayList<EloMapItem>();
		
		Set<String> chaves = this.keySet();
		for (String chave : chaves) {
			EloMapItem item = new EloMapItem();
			item.setKey(chave);
			item.setValue(this.get(chave));
			list.add(item);
		}
		return list;
	}
	
	public Object getValor(String chavePesquisada){
		Set<String> chaves = this.keySet();
		for (String chave : chaves) {
			if(chave.equals(chavePesquisada)){
				return this.get(chave);
			}
		}
		return null;		
	}
}
