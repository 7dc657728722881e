/*
 * Process-wide Jackson mapper for the Unico REST calls, built once under a class lock. It
 * registers the slash-date and Joda modules, ignores unknown JSON properties and leaves null
 * fields out of its output.
 */
package br.com.ralronex.unico.rest.mapper;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class UnicoObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = 5726234775214983411L;

	private static ObjectMapper mapper;

	private UnicoObjectMapper() {
		// The two modules handle distinct types, java.util.Date versus Joda types, so neither
		// overrides the other.
		registerModules(
			new EloUnicoDateModule(),
			new EloJodaTimeModule()
		);

		//<editor-fold defaultstate="collapsed" desc="Nao lancar erro quando enviar propriedade inexistente">
		configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		//</editor-fold>
	}

	/**
	 * synchronized makes the null check and the assignment atomic, so concurrent first callers
	 * share one instance, and inclusion is configured before the instance is published.
	 */
	public static synchronized ObjectMapper getInstance() {
		if (UnicoObjectMapper.mapper == null) {
			ObjectMapper instance = new UnicoObjectMapper();
			instance.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			UnicoObjectMapper.mapper = instance;
		}
		return UnicoObjectMapper.mapper;
	}

}
