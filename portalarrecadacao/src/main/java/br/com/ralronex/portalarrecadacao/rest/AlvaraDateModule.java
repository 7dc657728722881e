/*
 * Registers the pair on a Jackson mapper, so Date values are written and read with one shared
 * pattern. A written date reads back as midnight of that day.
 */
package br.com.ralronex.portalarrecadacao.rest;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;

/**
 * Maps java.util.Date with the day-first DateSerializer and DateDeserializer.
 */
public class AlvaraDateModule extends SimpleModule {

	private static final long serialVersionUID = 1L;

	private static final String MODULE_NAME = "AlvaraDateModule";

	public AlvaraDateModule() {
		super(MODULE_NAME, Version.unknownVersion());
		addSerializer(Date.class, new DateSerializer());
		addDeserializer(Date.class, new DateDeserializer());
	}
}
