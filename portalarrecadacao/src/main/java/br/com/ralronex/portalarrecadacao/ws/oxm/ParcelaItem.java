/*
 * Serializes one entry as {"ClassName":...,"Parcela":...}, named "Parcela" at the root when root
 * wrapping is on; the capitalized keys come from @JsonProperty, not from the lowercase setter
 * parameters.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonPropertyOrder({
	"ClassName",
	"Parcela"
	})
@JsonRootName("Parcela")
public class ParcelaItem {

	// The only constructor, with no @JsonCreator, so Jackson has no default way to build this
	// class when reading JSON.
	public ParcelaItem(String className, Integer parcela) {
		ClassName = className;
		Parcela = parcela;
	}

	@JsonProperty("ClassName")
	private String ClassName;
	@JsonProperty("Parcela")
	private Integer Parcela;
	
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
	 * @param className
	 * The ClassName
	 */
	@JsonProperty("ClassName")
	public void setClassName(String className) {
		this.ClassName = className;
	}
	
	/**
	 * 
	 * @return
	 * The Parcela
	 */
	@JsonProperty("Parcela")
	public Integer getParcela() {
		return Parcela;
	}
	
	/**
	 * 
	 * @param parcela
	 * The Parcela
	 */
	@JsonProperty("Parcela")
	public void setParcela(Integer parcela) {
		this.Parcela = parcela;
	}
}
