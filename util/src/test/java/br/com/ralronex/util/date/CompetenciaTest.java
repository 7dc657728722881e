/*
 * Exercises Competencia, a month/year value built from (month, year) longs or from a Date,
 * together with CompetenciaFormat parsing, ordering, hashing and isFuture against the current
 * clock.
 */
package br.com.ralronex.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Month;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CompetenciaTest {

	@Test
	public void competenciaDaData() {
		Competencia competencia = new Competencia(new GregorianCalendar(2024, Calendar.MARCH, 15).getTime());

		assertEquals(new Competencia(3L, 2024L), competencia);
		assertTrue(competencia.is(Month.MARCH));
		assertEquals("3/2024", competencia.toSimpleString());
	}

	@Test
	public void lePelosPadroes() {
		// The default pattern reads year then month, so 202403 is month 3 of 2024, while mmyyyy
		// reads 112023 as month 11 of 2023.
		assertEquals(new Competencia(3L, 2024L), new CompetenciaFormat().parser("202403"));
		assertEquals(new Competencia(11L, 2023L), new CompetenciaFormat("mmyyyy").parser("112023"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void recusaMesForaDoIntervalo() {
		// Month 13 is out of range and must raise IllegalArgumentException.
		new CompetenciaFormat().parser("202413");
	}

	@Test(expected = IllegalArgumentException.class)
	public void recusaOutroPadrao() {
		// A pattern with a separator is refused even though the text fits its shape.
		new CompetenciaFormat("mm/yyyy").parser("03/2024");
	}

	@Test
	public void ordenaPorAnoDepoisMes() {
		Competencia dez2023 = new Competencia(12L, 2023L);
		Competencia jan2024 = new Competencia(1L, 2024L);
		Competencia fev2024 = new Competencia(2L, 2024L);

		// December 2023 sorts below January 2024, so the year is compared before the month.
		assertTrue(jan2024.isGratherThan(dez2023));
		assertTrue(Competencia.isGratherThan(fev2024, jan2024));
		assertEquals(0, Competencia.compareTo(jan2024, new Competencia(1L, 2024L)));

		Set<Competencia> chaves = new HashSet<Competencia>();
		chaves.add(jan2024);
		assertTrue(chaves.contains(new Competencia(1L, 2024L)));
		// Swapped arguments give a different key, so equals and hashCode depend on argument order.
		assertFalse(chaves.contains(new Competencia(2024L, 1L)));
	}

	@Test
	public void futuraSomenteDepoisDoMesAtual() {
		Calendar hoje = Calendar.getInstance();
		Competencia atual = new Competencia(hoje.getTime());
		hoje.add(Calendar.MONTH, 1);
		Competencia proxima = new Competencia(hoje.getTime());
		// One month ahead minus two years lands 23 months before now, well in the past.
		hoje.add(Calendar.YEAR, -2);
		Competencia passada = new Competencia(hoje.getTime());

		assertFalse(atual.isFuture());
		assertTrue(proxima.isFuture());
		assertFalse(passada.isFuture());
	}

}
