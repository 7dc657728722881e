/*
 * Jackson deserializer that reads the current JSON value as text and parses it with the shared
 * year-month-day formatter into a Joda LocalDate.
 */
package br.com.ralronex.tributacao.license.rest.mapper.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaLocalDateDeserializer extends JsonDeserializer<LocalDate> {
	public static final DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

	@Override
	public LocalDate deserialize(JsonParser parse, DeserializationContext context)
			throws IOException, JsonProcessingException {
		// Text that does not match yyyy-MM-dd makes parseLocalDate throw IllegalArgumentException.
		return fmt.parseLocalDate(parse.readValueAs(String.class));
	}

	/**
	 * Overrides the base default of null so the deserializer reports the type it produces.
	 */
	public Class<?> handledType() {

		return LocalDate.class;

	}

}
