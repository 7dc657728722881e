/*
 * Maps a JSON object whose "items" array becomes a list of Debito, named "list" at the root when
 * the mapper wraps or unwraps root values. Keys other than "items" go through the any-setter into
 * a map and come back out at the same level through the any-getter, so they survive a read and a
 * write.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonPropertyOrder({
    "items"
})
@JsonRootName(value = "list")
public class DebitoListResposta {

    @JsonProperty("items")
    private List<Debito> items = new ArrayList<Debito>();
    // Receives every key that matches no declared property; a repeated key keeps only its last
    // value because put replaces the earlier one.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The items
     */
    @JsonProperty("items")
    public List<Debito> getItems() {
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    @JsonProperty("items")
    public void setItems(List<Debito> items) {
        this.items = items;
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
