package br.com.ralronex.portalarrecadacao.rest;

import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestDateModule;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes a java.util.Date day first, as in 31-01-2020. The time of day is dropped.
 */
public class DateSerializer extends JsonSerializer<Date> {

	@Override
	public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
		// Created per call because SimpleDateFormat is not thread-safe.
		gen.writeString(new SimpleDateFormat(AlvaraRestDateModule.DATE_FORMAT).format(value));
	}

	@Override
	public Class<Date> handledType() {
		return Date.class;
	}
}
