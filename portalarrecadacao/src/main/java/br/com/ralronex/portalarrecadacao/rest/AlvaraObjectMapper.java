/*
 * Provides one shared Jackson ObjectMapper, configured to omit null and empty values and to use
 * AlvaraDateModule, and a helper that serializes any object to a JSON string through it.
 * getInstance builds and configures the mapper on its first call and returns that same instance
 * afterwards. jsonToString depends on getInstance and turns serialization failures into a logged
 * null.
 */
package br.com.ralronex.portalarrecadacao.rest;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlvaraObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = -1788606469766714107L;

	private static final Logger logger = LoggerFactory.getLogger(AlvaraObjectMapper.class);

	private static ObjectMapper mapper;

	private AlvaraObjectMapper() {
	}

	/**
	 * The method is synchronized, so concurrent first calls create and configure only one
	 * instance.
	 */
	public static synchronized ObjectMapper getInstance() {
		if (mapper == null) {
			mapper = new AlvaraObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
			mapper.registerModule(new AlvaraDateModule());
		}
		return mapper;

	}

	/**
	 * Converte um objeto em string json
	 *
	 * @param value
	 * @return String
	 */
	public static String jsonToString(Object value) {

		try {
			return AlvaraObjectMapper.getInstance().writeValueAsString(value);

		} catch (JsonProcessingException e) {
			logger.error(e.getMessage(), e);
			// Jackson renders a null value as the text null rather than returning null, so a null
			// return here only signals a serialization failure.
			return null;
		}

	}
}
