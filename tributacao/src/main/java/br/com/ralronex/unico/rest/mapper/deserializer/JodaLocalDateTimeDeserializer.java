/*
 * Jackson deserializer that turns a date-time string into a Joda LocalDateTime, choosing the
 * pattern by input length. Minute-precision values get seconds appended. Values of 25 characters
 * are read with the offset pattern and all others with the plain pattern.
 */
package br.com.ralronex.unico.rest.mapper.deserializer;

import br.com.ralronex.unico.rest.mapper.EloJodaTimeModule;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaLocalDateTimeDeserializer extends JsonDeserializer<LocalDateTime> {

	public static final DateTimeFormatter fmt = DateTimeFormat.forPattern(EloJodaTimeModule.DATE_TIME_FORMAT);
	public static final DateTimeFormatter fmtTimeZone = DateTimeFormat.forPattern(EloJodaTimeModule.DATE_TIME_FORMAT_TIMEZONE);

	@Override
	public LocalDateTime deserialize(JsonParser parse, DeserializationContext context) throws IOException, JsonProcessingException {

		StringBuffer dateTimeStringValue = new StringBuffer(parse.readValueAs(String.class));

		// Adiciona o segundo, caso não haja.
		if (dateTimeStringValue.length() == 16) {
			// E.g. 2020-01-31T10:15 has 16 characters and becomes 2020-01-31T10:15:00, which then
			// falls through to fmt.
			dateTimeStringValue.append(":00");
		}

		if (dateTimeStringValue.length() == 25) {
			// parseLocalDateTime ignores the parsed offset and keeps the clock time as written
			// instead of converting it.
			return fmtTimeZone.parseLocalDateTime(dateTimeStringValue.toString());
		}

		// Any other length, e.g. 2020-01-31T10:15:30.123 with milliseconds, fails here with
		// IllegalArgumentException.
		return fmt.parseLocalDateTime(dateTimeStringValue.toString());
	}

	@Override
	public Class<?> handledType() {
		return LocalDateTime.class;
	}

}
