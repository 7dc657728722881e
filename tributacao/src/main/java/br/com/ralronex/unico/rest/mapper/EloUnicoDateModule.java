/*
 * Jackson module binding java.util.Date to UnicoDateSerializer and UnicoDateDeserializer.
 * UnicoObjectMapper registers it, so every Date that mapper reads goes through DATE_FORMAT first.
 */
package br.com.ralronex.unico.rest.mapper;

import br.com.ralronex.unico.rest.mapper.deserializer.UnicoDateDeserializer;
import br.com.ralronex.unico.rest.mapper.serializer.UnicoDateSerializer;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;

public class EloUnicoDateModule extends SimpleModule {

	private static final long serialVersionUID = -3630825672470935667L;
	/**
	 * Slash-separated, e.g. 2020/01/31; tried before the dashed Joda pattern when parsing.
	 */
	public static final String DATE_FORMAT = "yyyy/MM/dd";
	private static final String MODULE_NAME = "EloDateModule";

	public EloUnicoDateModule() {
		super(MODULE_NAME, Version.unknownVersion());
		addSerializer(Date.class, new UnicoDateSerializer());
		addDeserializer(Date.class, new UnicoDateDeserializer());
	}

}
