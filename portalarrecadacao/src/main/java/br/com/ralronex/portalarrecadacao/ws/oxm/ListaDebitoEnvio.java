/*
 * Describes an object with a nested ListaDebitoItem under the key "list", then ClassName and
 * FreeObjectsOnClear in that order, with unknown keys kept in a map and written back out. With
 * root wrapping on, the root name is also "list", giving
 * {"list":{"list":{...},"ClassName":...,"FreeObjectsOnClear":...}}.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.HashMap;
import java.util.Map;

@JsonPropertyOrder({
"list",
"ClassName",
"FreeObjectsOnClear"
})
@JsonRootName("list")
public class ListaDebitoEnvio {

// Same key as the root name, so a wrapped document has "list" at two levels and must be unwrapped
// twice to reach the ListaDebitoItem.
@JsonProperty("list")
private ListaDebitoItem list;
@JsonProperty("ClassName")
private String ClassName;
@JsonProperty("FreeObjectsOnClear")
private Boolean FreeObjectsOnClear;
// Holds keys no declared property matches; through the any-getter they are written back at the
// same level as the declared keys, and a repeated key keeps its last value.
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The list
*/
@JsonProperty("list")
public ListaDebitoItem getList() {
return list;
}

/**
* 
* @param list
* The list
*/
@JsonProperty("list")
public void setList(ListaDebitoItem list) {
this.list = list;
}

/**
* 
* @return
* The ClassName
*/
@JsonProperty("ClassName")
public String getClassName() {
return ClassName;
}

/**
* 
* @param ClassName
* The ClassName
*/
@JsonProperty("ClassName")
public void setClassName(String ClassName) {
this.ClassName = ClassName;
}

/**
* 
* @return
* The FreeObjectsOnClear
*/
@JsonProperty("FreeObjectsOnClear")
public Boolean getFreeObjectsOnClear() {
return FreeObjectsOnClear;
}

/**
* 
* @param FreeObjectsOnClear
* The FreeObjectsOnClear
*/
@JsonProperty("FreeObjectsOnClear")
public void setFreeObjectsOnClear(Boolean FreeObjectsOnClear) {
this.FreeObjectsOnClear = FreeObjectsOnClear;
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperties(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
