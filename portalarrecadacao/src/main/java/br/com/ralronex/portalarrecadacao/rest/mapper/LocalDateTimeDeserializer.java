/*
 * Reads the current JSON value as a string and parses it as a Joda LocalDateTime with
 * AlvaraRestDateModule.DATE_TIME_FORMAT. For example, "05-03-2021 14:30:00" gives day 5, month 3,
 * 14:30:00. Text that does not match the pattern makes Joda throw IllegalArgumentException.
 */
package br.com.ralronex.portalarrecadacao.rest.mapper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class LocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

	@Override
	public LocalDateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		String stringDate = p.readValueAs(String.class);
		return DateTimeFormat.forPattern(AlvaraRestDateModule.DATE_TIME_FORMAT).parseLocalDateTime(stringDate);
	}

	@Override
	public Class<?> handledType() {
		return Date.class;
	}
}
