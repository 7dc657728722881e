/*
 * Jackson module that plugs custom serializers and deserializers for Joda LocalDate and
 * LocalDateTime into a mapper. It also holds the patterns those classes share.
 */
package br.com.ralronex.unico.rest.mapper;

import br.com.ralronex.unico.rest.mapper.deserializer.JodaLocalDateDeserializer;
import br.com.ralronex.unico.rest.mapper.deserializer.JodaLocalDateTimeDeserializer;
import br.com.ralronex.unico.rest.mapper.serializer.JodaLocalDateSerializer;
import br.com.ralronex.unico.rest.mapper.serializer.JodaLocalDateTimeSerializer;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class EloJodaTimeModule extends SimpleModule {

	private static final long serialVersionUID = 1L;
	/**
	 * Also the fallback pattern in UnicoDateDeserializer, e.g. 2020-01-31.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Nineteen characters when formatted, e.g. 2020-01-31T10:15:30; JodaLocalDateTimeDeserializer
	 * pads 16-character input up to this length.
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * JodaLocalDateTimeDeserializer picks this pattern only for 25-character input, that is the 19
	 * characters above plus six characters of offset.
	 */
	public static final String DATE_TIME_FORMAT_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssZ";
	private static final String MODULE_NAME = "EloJodaTimeModule";

	public EloJodaTimeModule() {
		super(MODULE_NAME, Version.unknownVersion());
		addSerializer(LocalDate.class, new JodaLocalDateSerializer());
		addDeserializer(LocalDate.class, new JodaLocalDateDeserializer());
		addSerializer(LocalDateTime.class, new JodaLocalDateTimeSerializer());
		addDeserializer(LocalDateTime.class, new JodaLocalDateTimeDeserializer());
	}
	
}
