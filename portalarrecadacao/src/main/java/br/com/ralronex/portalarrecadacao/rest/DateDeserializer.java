package br.com.ralronex.portalarrecadacao.rest;

import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestDateModule;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads a day-first date such as 31-01-2020 as midnight in the JVM default time zone. Text that
 * does not start with that pattern fails with InvalidFormatException.
 */
public class DateDeserializer extends JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
		String stringDate = p.readValueAs(String.class);
		try {
			return new SimpleDateFormat(AlvaraRestDateModule.DATE_FORMAT).parse(stringDate);
		} catch (ParseException e) {
			throw new InvalidFormatException(p, String.format("Data inválida, formato esperado %s: %s", AlvaraRestDateModule.DATE_FORMAT, stringDate), stringDate, Date.class);
		}
	}

	@Override
	public Class<?> handledType() {
		return Date.class;
	}
}
