/*
 * Jackson target for a JSON reply whose "Documento" value is read straight into the field. Getters
 * and setters are not used for mapping, and unknown properties are skipped.
 */
package br.com.ralronex.portalarrecadacao.common;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the document service with the next alvara number.
 */
@JsonAutoDetect (fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE , setterVisibility = Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class CommonGeraNumeroDocumento {

	@JsonProperty ("Documento")
	private Long documento;

	public Long getDocumento() {
		// Null when the reply carried no "Documento".
		return documento;
	}
}
