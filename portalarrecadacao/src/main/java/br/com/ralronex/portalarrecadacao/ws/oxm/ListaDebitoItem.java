package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Value of "list" in ListaDebitoEnvio: it carries the Item under "items".
 */
public class ListaDebitoItem {

@JsonProperty("items")
private Item items;

public void setItems(Item items) {
this.items = items;
}

}
