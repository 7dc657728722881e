/*
 * Jackson deserializer for java.util.Date that tries the yyyy/MM/dd pattern first and falls back
 * to the Joda yyyy-MM-dd pattern. When both attempts fail, the error is logged and null is
 * returned, so the field ends up null instead of the whole document failing.
 */
package br.com.ralronex.unico.rest.mapper.deserializer;

import br.com.ralronex.unico.rest.mapper.EloJodaTimeModule;
import br.com.ralronex.unico.rest.mapper.EloUnicoDateModule;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnicoDateDeserializer extends JsonDeserializer<Date> {

	private static final Logger LOGGER = LoggerFactory.getLogger(UnicoDateDeserializer.class);

	@Override
	public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		// A new SimpleDateFormat is created on each call because that class is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(EloUnicoDateModule.DATE_FORMAT);

		String stringDate = p.readValueAs(String.class);
		try {
			// SimpleDateFormat is lenient by default and may stop before the end of the text, so
			// 2020/13/01 rolls over into January 2021 and trailing text is ignored.
			return formatter.parse(stringDate);

		} catch (ParseException ex) {

			try {
				DateTimeFormatter fmt = DateTimeFormat.forPattern(EloJodaTimeModule.DATE_FORMAT);
				// Reached for dashed input such as 2020-01-31; toDate places midnight in the JVM
				// default time zone.
				return fmt.parseLocalDate(stringDate).toDate();
			} catch (Exception e) {
				// Only the message is logged, without the stack trace.
				LOGGER.error("Erro ao fazer parse de data vindo do JSON. {}", e.getMessage());
				return null;
			}
		}

	}

	@Override
	public Class<?> handledType() {
		return Date.class;
	}

}
