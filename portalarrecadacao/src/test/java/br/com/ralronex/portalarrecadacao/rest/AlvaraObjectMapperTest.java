/*
 * Checks two mappers on one small bean. AlvaraObjectMapper's static helpers write a Date as
 * dd-MM-yyyy, leave out empty strings and lists, and reject other date patterns.
 * AlvaraRestObjectMapper writes and reads a Joda LocalDateTime with seconds.
 */
package br.com.ralronex.portalarrecadacao.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestObjectMapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.springframework.beans.BeanUtils;

/**
 * The JSON the portal exchanges with the document and ISS services: day-first dates, empty
 * values left out.
 */
public class AlvaraObjectMapperTest {

	public static class Envio {
		public Date data;
		public String nome;
		public List<String> itens;
		public LocalDateTime momento;
	}

	@Test
	public void dataSaiEVoltaComODiaPrimeiroEVaziosFicamDeFora() throws Exception {
		Envio envio = new Envio();
		envio.data = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("31/01/2020 15:40");
		envio.nome = "";
		envio.itens = Collections.emptyList();
		String json = AlvaraObjectMapper.jsonToString(envio);
		// The 15:40 time is dropped and the null momento left out, so reading the JSON back gives
		// midnight of that day.
		assertEquals("{\"data\":\"31-01-2020\"}", json);
		Envio lido = AlvaraObjectMapper.getInstance().readValue(json, Envio.class);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("31/01/2020"), lido.data);
	}

	@Test
	public void dataEmOutroFormatoEhRecusada() throws Exception {
		try {
			// The exception carries the rejected text as its value.
			AlvaraObjectMapper.getInstance().readValue("{\"data\":\"2020/01/31\"}", Envio.class);
			fail();
		} catch (InvalidFormatException e) {
			assertEquals("2020/01/31", e.getValue());
		}
	}

	@Test
	public void dataEHoraDoMapperRestComSegundos() throws Exception {
		// Built through its no-argument constructor outside Spring, so the test checks what that
		// constructor configures.
		ObjectMapper mapper = BeanUtils.instantiateClass(AlvaraRestObjectMapper.class);
		Envio envio = new Envio();
		envio.momento = new LocalDateTime(2020, 1, 31, 15, 40, 5);
		String json = mapper.writeValueAsString(envio);
		assertEquals("{\"momento\":\"31-01-2020 15:40:05\"}", json);
		assertEquals(envio.momento, mapper.readValue(json, Envio.class).momento);
	}
}
