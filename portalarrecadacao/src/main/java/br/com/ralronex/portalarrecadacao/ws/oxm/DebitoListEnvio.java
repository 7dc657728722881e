package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * Innermost list of the bloqueto JSON: the installments under "source", with the list uid and
 * the number of installments.
 */
@JsonPropertyOrder({
"source",
"uid",
"length"
})
public class DebitoListEnvio {

@JsonProperty("source")
private List<Debito> source;
@JsonProperty("uid")
private String uid;
@JsonProperty("length")
private Integer length;

public void setSource(List<Debito> source) {
this.source = source;
}

public void setUid(String uid) {
this.uid = uid;
}

public void setLength(Integer length) {
this.length = length;
}

}
