/*
 * Exercises the shared mapper from UnicoObjectMapper.getInstance() in both directions. Joda dates
 * are written dashed, date-times to whole seconds, and null fields are omitted. On reading,
 * unknown properties are skipped, a time without seconds is accepted, and an offset is dropped
 * without shifting the clock time. java.util.Date values are written as yyyy/MM/dd and read in
 * either slashed or dashed form.
 */
package br.com.ralronex.unico.rest.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import br.com.ralronex.unico.rest.domain.PessoaContaUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;

/**
 * The dates the Unico client sends and reads: Joda dates dashed, java.util.Date slashed (dashed
 * also read), nulls left out, unknown properties ignored.
 */
public class UnicoObjectMapperTest {

	private final ObjectMapper mapper = UnicoObjectMapper.getInstance();

	@Test
	public void datasJodaEnviadasERecebidas() throws Exception {
		PessoaUnico pessoa = new PessoaUnico();
		pessoa.setDataNascimento(new LocalDate(1990, 5, 3));
		pessoa.setDataAlteracao(new LocalDateTime(2020, 1, 31, 10, 15, 7, 123));
		String json = mapper.writeValueAsString(pessoa);
		assertTrue(json, json.contains("\"dataNascimento\":\"1990-05-03\""));
		// The 123 milliseconds set above are absent from the expected text, so the writer
		// truncates to seconds.
		assertTrue(json, json.contains("\"dataAlteracao\":\"2020-01-31T10:15:07\""));
		assertFalse(json, json.contains("null"));

		PessoaUnico lida = mapper.readValue("{\"dataNascimento\":\"1990-05-03\",\"dataAlteracao\":\"2020-01-31T10:15\",\"outro\":1}", PessoaUnico.class);
		assertEquals(new LocalDate(1990, 5, 3), lida.getDataNascimento());
		assertEquals(new LocalDateTime(2020, 1, 31, 10, 15, 0), lida.getDataAlteracao());
		lida = mapper.readValue("{\"dataAlteracao\":\"2020-01-31T10:15:07-03:00\"}", PessoaUnico.class);
		// 10:15:07 at -03:00 is expected back as 10:15:07, not converted to another zone.
		assertEquals(new LocalDateTime(2020, 1, 31, 10, 15, 7), lida.getDataAlteracao());
	}

	@Test
	public void datasJavaComBarrasEComHifens() throws Exception {
		SimpleDateFormat dia = new SimpleDateFormat("yyyy-MM-dd");
		PessoaContaUnico conta = new PessoaContaUnico();
		conta.setDataAbertura(dia.parse("2020-01-31"));
		assertTrue(mapper.writeValueAsString(conta).contains("\"dataAbertura\":\"2020/01/31\""));

		PessoaContaUnico lida = mapper.readValue("{\"dataAbertura\":\"2020/01/31\",\"dataEncerramento\":\"2021-02-28\"}", PessoaContaUnico.class);
		// The expected values are midnight in the JVM default zone, so these assertions hold only
		// if the mapper parses dates in that same zone.
		assertEquals(dia.parse("2020-01-31"), lida.getDataAbertura());
		assertEquals(dia.parse("2021-02-28"), lida.getDataEncerramento());
	}

}
