package br.com.ralronex.portalarrecadacao.integration.vo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Person as returned by the external ISS API. Only the id is mapped; every other key of the
 * answer, error details included, is kept in additionalProperties.
 */
public class PessoaIssExterno {

	/**
	 * Null or zero means the person is not known to the ISS API.
	 */
	private Long id;

	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Long getId() {
		return id;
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
