/*
 * Jackson module that maps java.util.Date to Jackson's stock DateSerializer and DateDeserializer.
 * Dates therefore follow the date settings of whichever mapper registers the module.
 */
package br.com.ralronex.unico.rest.mapper;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.deser.std.DateDeserializers;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.DateSerializer;

import java.util.Date;

public class ImprimeRelatorioUnicoDateModule extends SimpleModule {

	private static final long serialVersionUID = -6434017965802928002L;

	public static final String DATE_FORMAT = "dd-MM-yyyy";

	private static final String MODULE_NAME = "ImprimeRelatorioUnicoDateModule";

	public ImprimeRelatorioUnicoDateModule() {
		super(MODULE_NAME, Version.unknownVersion());
		// With Jackson defaults this serializer writes epoch milliseconds, not a formatted string.
		addSerializer(Date.class, new DateSerializer());
		addDeserializer(Date.class, new DateDeserializers.DateDeserializer());
	}

}
