package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * The "items" collection of the bloqueto JSON. It holds the DebitoListEnvio under "list" and the
 * same installments again under "source".
 */
@JsonPropertyOrder({
"filterFunction",
"sort",
"list",
"length",
"source"
})
public class Item {

@JsonProperty("filterFunction")
private Object filterFunction;
@JsonProperty("sort")
private Object sort;
@JsonProperty("list")
private DebitoListEnvio list;
@JsonProperty("length")
private Integer length;
@JsonProperty("source")
private List<Debito> listaDebitos;

public void setFilterFunction(Object filterFunction) {
this.filterFunction = filterFunction;
}

public void setSort(Object sort) {
this.sort = sort;
}

public void setList(DebitoListEnvio list) {
this.list = list;
}

public void setLength(Integer length) {
this.length = length;
}

public void setListaDebitos(List<Debito> listaDebitos) {
this.listaDebitos = listaDebitos;
}

}
