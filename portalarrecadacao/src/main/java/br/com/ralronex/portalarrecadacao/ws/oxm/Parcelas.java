/*
 * Jackson-mapped holder for a list of ParcelaItem entries plus two metadata values, ClassName and
 * FreeObjectsOnClear. The class annotations fix the JSON key order and declare the root name
 * "items". Each getter and setter repeats its field's key, so reading and writing use the same
 * capitalized names.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.List;

@JsonPropertyOrder({
        "ClassName",
        "FreeObjectsOnClear",
        "items"
})
@JsonRootName("items")
public class Parcelas {

    @JsonProperty("ClassName")
    private String className;

    @JsonProperty("FreeObjectsOnClear")
    private Boolean freeObjectsOnClear;

    // Starts as an empty list, so getItems returns null only after setItems is given null.
    @JsonProperty("items")
    private List<ParcelaItem> items = new ArrayList<>();

    @JsonProperty("ClassName")
    public String getClassName() {
        return className;
    }

    @JsonProperty("ClassName")
    public void setClassName(String className) {
        this.className = className;
    }

    @JsonProperty("FreeObjectsOnClear")
    public Boolean getFreeObjectsOnClear() {
        return freeObjectsOnClear;
    }

    @JsonProperty("FreeObjectsOnClear")
    public void setFreeObjectsOnClear(Boolean freeObjectsOnClear) {
        this.freeObjectsOnClear = freeObjectsOnClear;
    }

    @JsonProperty("items")
    public List<ParcelaItem> getItems() {
        return items;
    }

    @JsonProperty("items")
    public void setItems(List<ParcelaItem> items) {
        this.items = items;
    }

}
