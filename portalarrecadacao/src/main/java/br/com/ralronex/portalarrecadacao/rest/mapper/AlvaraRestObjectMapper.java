/*
 * Jackson mapper that leaves empty values out of its output and registers AlvaraRestDateModule, so
 * Date and LocalDateTime use the custom formats. jsonToString turns a serialization failure into a
 * logged error and a null result instead of an exception.
 */
package br.com.ralronex.portalarrecadacao.rest.mapper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlvaraRestObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = -1788606469766714107L;

	private static final Logger logger = LoggerFactory.getLogger(AlvaraRestObjectMapper.class);

	private AlvaraRestObjectMapper() {
		// NON_EMPTY drops nulls, empty strings, empty collections and empty maps from serialized
		// output.
		setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		registerModule(new AlvaraRestDateModule());
	}

	public String jsonToString(Object value) {
		try {
			return writeValueAsString(value);
		} catch (JsonProcessingException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}
}
