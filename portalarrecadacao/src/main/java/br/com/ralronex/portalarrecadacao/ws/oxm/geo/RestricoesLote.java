/*
 * Wraps the list of restriction items for a lot. The list stays null until a setter or
 * deserializer assigns it, and the getter hands back that same list instance.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;
import java.util.ArrayList;

public class RestricoesLote implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<RestricoesLoteItem> ItemRestricoesLote;

	public RestricoesLote() {

	}

	public ArrayList<RestricoesLoteItem> getItemRestricoesLote() {
		return ItemRestricoesLote;
	}

	public void setItemRestricoesLote(ArrayList<RestricoesLoteItem> itemRestricoesLote) {
		ItemRestricoesLote = itemRestricoesLote;
	}

}
