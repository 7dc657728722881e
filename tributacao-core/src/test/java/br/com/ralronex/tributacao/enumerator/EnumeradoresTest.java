/*
 * Checks how SimNaoEnum and several other enums map codes. SimNaoEnum is written to and read from
 * JSON by its letter, and its static helpers look up words, letters and digits. The other enums
 * are looked up with fromString or fromValor, and the test covers the failure each one raises on
 * an unknown code.
 */
package br.com.ralronex.tributacao.enumerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.exception.common.runtime.SimNaoEnumShortValueException;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class EnumeradoresTest {

	@Test
	public void simNaoEmJsonPelaLetra() throws Exception {
		ObjectMapper mapper = new ObjectMapper();

		assertEquals("\"S\"", mapper.writeValueAsString(SimNaoEnum.SIM));
		// Reading accepts the lower-case letter, so the JSON read does not care about case.
		assertEquals(SimNaoEnum.NAO, mapper.readValue("\"n\"", SimNaoEnum.class));
		try {
			// A whole word is not a letter code, so Jackson must raise a mapping error whose
			// message names the rejected value.
			mapper.readValue("\"Sim\"", SimNaoEnum.class);
			fail();
		} catch (JsonMappingException e) {
			assertTrue(e.getMessage().contains("Valor 'Sim'"));
		}
	}

	@Test
	public void simNaoPorTextoLetraOuNumero() {
		// Besides letters, the helpers accept whole words and digits, as sim, 0 and NÃO show.
		assertTrue(SimNaoEnum.equalSim("sim"));
		assertTrue(SimNaoEnum.equalNao("0"));
		assertTrue(SimNaoEnum.isValid("NÃO"));
		assertFalse(SimNaoEnum.isValid(null));
		// A digit passes the general checks but is not a short text; only the letters count here.
		assertFalse(SimNaoEnum.isValidShortText("1"));
		assertEquals(SimNaoEnum.SIM, SimNaoEnum.fromString("s"));
		assertEquals("N", SimNaoEnum.toShortText(SimNaoEnum.NAO.booleanValue()));
		try {
			// The second argument is appended after the fixed message, as the expected text shows.
			SimNaoEnum.validShortText("X", "campo isento");
			fail();
		} catch (SimNaoEnumShortValueException e) {
			assertEquals("Deveria ser S ou N, mas é X! campo isento", e.getMessage());
		}
	}

	@Test
	public void codigosDosDemaisEnumeradores() {
		assertEquals(DatabaseEnum.POSTGRESSQL, DatabaseEnum.fromString("p"));
		assertEquals(AtivoInativoEnum.INATIVO, AtivoInativoEnum.fromString("i"));
		// An unknown code gives null here instead of an exception, unlike fromValor below.
		assertNull(AtivoInativoEnum.fromString("X"));
		assertEquals(TipoIncentivoFiscalContribuinte.TOMADOR, TipoIncentivoFiscalContribuinte.fromValor("T"));
		assertEquals(TipoIncidencia.TODOS_MUNICIPIOS, TipoIncidencia.fromValor("TM"));
		try {
			// fromValor is case-sensitive: the lower-case form of a valid code is rejected with
			// IllegalArgumentException.
			TipoIncentivoFiscalContribuinte.fromValor("t");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Valor do tipo de incentivo fiscal t nao encontrado.", e.getMessage());
		}
	}

}
