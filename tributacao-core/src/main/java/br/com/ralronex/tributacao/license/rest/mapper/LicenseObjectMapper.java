/*
 * Jackson mapper for license payloads: it writes enums through toString, ignores unknown JSON
 * properties and registers EloJodaTimeModule. getInstance creates one shared instance on first use
 * and returns it on every later call.
 */
package br.com.ralronex.tributacao.license.rest.mapper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class LicenseObjectMapper extends ObjectMapper {

	private static final long serialVersionUID = 5726234775214983411L;
	private static ObjectMapper mapper;

	/**
	 * Private, so instances come only through getInstance.
	 */
	private LicenseObjectMapper() {
		// Enums are written by toString, so a type that overrides it, like TipoContaBancariaEnum,
		// is written as its description.
		this.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
		this.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		this.registerModules(new EloJodaTimeModule());
	}

	public static ObjectMapper getInstance() {
		if (mapper == null) { mapper = new LicenseObjectMapper(); }
		return mapper;
	}
	
}
