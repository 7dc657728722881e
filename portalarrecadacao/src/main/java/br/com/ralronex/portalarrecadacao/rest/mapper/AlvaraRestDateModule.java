/*
 * Jackson module that binds java.util.Date and Joda LocalDateTime to custom serializers and
 * deserializers. Registering it on a mapper makes both types use these converters. The public
 * patterns give day, month and four-digit year separated by dashes, with a 24-hour time appended
 * for date-times.
 */
package br.com.ralronex.portalarrecadacao.rest.mapper;

import br.com.ralronex.portalarrecadacao.rest.DateDeserializer;
import br.com.ralronex.portalarrecadacao.rest.DateSerializer;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;

import org.joda.time.LocalDateTime;

public class AlvaraRestDateModule extends SimpleModule {

	private static final long serialVersionUID = -6434017965802928002L;

	public static final String DATE_FORMAT = "dd-MM-yyyy";

	public static final String DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss";

	private static final String MODULE_NAME = "AlvaraRestDateModule";

	public AlvaraRestDateModule() {
		super(MODULE_NAME, Version.unknownVersion());
		addSerializer(Date.class, new DateSerializer());
		addDeserializer(Date.class, new DateDeserializer());
		addSerializer(LocalDateTime.class, new LocalDateTimeSerializer());
		addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer());
	}
}
