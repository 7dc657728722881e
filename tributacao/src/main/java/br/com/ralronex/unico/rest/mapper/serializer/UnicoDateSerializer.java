/*
 * Writes a java.util.Date as a JSON string in the pattern EloUnicoDateModule.DATE_FORMAT, making a
 * new SimpleDateFormat for each value, and reports Date as its handled type.
 */
package br.com.ralronex.unico.rest.mapper.serializer;

import br.com.ralronex.unico.rest.mapper.EloUnicoDateModule;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UnicoDateSerializer extends JsonSerializer<Date> {

	@Override
	public void serialize(Date date, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
		// Created per call because SimpleDateFormat is not thread-safe.
		if (date != null) {
			// The pattern comes from the module class, so changing DATE_FORMAT there changes the
			// output here as well.
			jgen.writeString(new SimpleDateFormat(EloUnicoDateModule.DATE_FORMAT).format(date));
		}
	}

	/**
	 * Lets a module register this serializer for Date without naming the class again.
	 */
	@Override
	public Class<Date> handledType() {
		return Date.class;
	}

}
