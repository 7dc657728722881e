/*
 * Bundles JodaLocalDateDeserializer into a Jackson module; a mapper uses it only after the module
 * is registered on that mapper.
 */
package br.com.ralronex.tributacao.license.rest.mapper;

import br.com.ralronex.tributacao.license.rest.mapper.deserializer.JodaLocalDateDeserializer;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.joda.time.LocalDate;

/**
 * Reads the licence server's dates (yyyy-MM-dd) into Joda LocalDate.
 */
public class EloJodaTimeModule extends SimpleModule {

	private static final long serialVersionUID = 1L;

	public EloJodaTimeModule() {
		super("EloJodaTimeModule", Version.unknownVersion());
		// Only deserialization is added; writing a LocalDate is left to the mapper's defaults.
		addDeserializer(LocalDate.class, new JodaLocalDateDeserializer());
	}

}
