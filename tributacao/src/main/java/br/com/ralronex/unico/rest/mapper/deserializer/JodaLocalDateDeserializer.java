/*
 * Jackson deserializer that reads a JSON value as a string and parses it with the yyyy-MM-dd
 * pattern into a Joda LocalDate, e.g. 2020-01-31.
 */
package br.com.ralronex.unico.rest.mapper.deserializer;

import br.com.ralronex.unico.rest.mapper.EloJodaTimeModule;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaLocalDateDeserializer extends JsonDeserializer<LocalDate> {
	
	/**
	 * Joda formatters are immutable and thread-safe, so one static instance serves all calls.
	 */
	public static final DateTimeFormatter fmt = DateTimeFormat.forPattern(EloJodaTimeModule.DATE_FORMAT);
	
	@Override
	public LocalDate deserialize(JsonParser parse, DeserializationContext context) throws IOException, JsonProcessingException {
		// Input in another shape, such as 31/01/2020, makes Joda throw IllegalArgumentException,
		// which propagates out of deserialization.
		return fmt.parseLocalDate(parse.readValueAs(String.class));
	}
	
	@Override
	public Class<?> handledType() {
		return LocalDate.class;
	}

}
