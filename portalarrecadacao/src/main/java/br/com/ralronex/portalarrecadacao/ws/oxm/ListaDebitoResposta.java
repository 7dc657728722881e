/*
 * Models a response whose "list" key holds a DebitoListResposta, whose "items" array in turn holds
 * the Debito entries, so the path is {"list":{"items":[...]}} alongside ClassName and
 * FreeObjectsOnClear. Unknown keys at this level go to additionalProperties and are written back
 * by the any-getter. Unlike ListaDebitoEnvio it has no @JsonRootName, so with root wrapping
 * Jackson uses the simple class name as the root key.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies when writing: ClassName and FreeObjectsOnClear come before list, where ListaDebitoEnvio
 * puts list first.
 */
@JsonPropertyOrder({
    "ClassName",
    "FreeObjectsOnClear",
    "list"
})
public class ListaDebitoResposta {

    @JsonProperty("ClassName")
    private String ClassName;
    @JsonProperty("FreeObjectsOnClear")
    private Boolean FreeObjectsOnClear;
    // Nested here, the @JsonRootName on DebitoListResposta plays no part, because Jackson applies
    // root names only to the top-level value.
    @JsonProperty("list")
    private DebitoListResposta list;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The ClassName
     */
    @JsonProperty("ClassName")
    public String getClassName() {
        return ClassName;
    }

    /**
     * 
     * @param ClassName
     *     The ClassName
     */
    @JsonProperty("ClassName")
    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    /**
     * 
     * @return
     *     The FreeObjectsOnClear
     */
    @JsonProperty("FreeObjectsOnClear")
    public Boolean getFreeObjectsOnClear() {
        return FreeObjectsOnClear;
    }

    /**
     * 
     * @param FreeObjectsOnClear
     *     The FreeObjectsOnClear
     */
    @JsonProperty("FreeObjectsOnClear")
    public void setFreeObjectsOnClear(Boolean FreeObjectsOnClear) {
        this.FreeObjectsOnClear = FreeObjectsOnClear;
    }

    /**
     * 
     * @return
     *     The list
     */
    @JsonProperty("list")
    public DebitoListResposta getList() {
        return list;
    }

    /**
     * 
     * @param list
     *     The list
     */
    @JsonProperty("list")
    public void setList(DebitoListResposta list) {
        this.list = list;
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
