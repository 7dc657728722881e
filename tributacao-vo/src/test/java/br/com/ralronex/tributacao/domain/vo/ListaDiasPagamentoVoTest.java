/*
 * Checks which days ListaDiasPagamentoVo lists between a start and an end date, using fixed days
 * in March and December 2024 and counting the list that criarListaDiasPagamentos returns. The
 * cases cover skipping weekends, keeping or dropping a non-business end date, a holiday, a null
 * flag and a missing end date.
 */
package br.com.ralronex.tributacao.domain.vo;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ListaDiasPagamentoVoTest {

	@Test
	public void diasUteisAteADataFinalInclusive() {
		// Friday 8 at 10:00 up to Tuesday 12 skips Saturday and Sunday and gives 8, 11 and 12, so
		// the hour of the start does not drop its day.
		assertEquals(3, dias(dia(8, 10), dia(12, 0), true, false));
		// Without business-day checking all five calendar days from 8 to 12 count.
		assertEquals(5, dias(dia(8, 10), dia(12, 0), false, false));
		// Saturday 9 is the end date and still counts while there is no overdue document.
		assertEquals(2, dias(dia(8, 0), dia(9, 0), true, false));
	}

	@Test
	public void comDocumentoVencidoAFinalTambemPrecisaSerDiaUtil() {
		// Once a document is overdue, a Saturday end date is dropped and only Friday 8 remains.
		assertEquals(1, dias(dia(8, 0), dia(9, 0), true, true));
	}

	@Test
	public void semIndicacaoDeDocumentoVencido() {
		// A null overdue flag gives the same 3 as false.
		assertEquals(3, new ListaDiasPagamentoVo(dia(8, 10), dia(12, 0), true, null).criarListaDiasPagamentos().size());
	}

	@Test
	public void feriadoNaoEhDiaUtil() {
		Date vespera = new GregorianCalendar(2024, Calendar.DECEMBER, 24).getTime();
		Date seguinte = new GregorianCalendar(2024, Calendar.DECEMBER, 26).getTime();

		// December 24 and 26 count and the 25th does not.
		assertEquals(2, dias(vespera, seguinte, true, false));
	}

	@Test(expected = IllegalArgumentException.class)
	public void periodoObrigatorio() {
		new ListaDiasPagamentoVo(dia(8, 0), null, true, false);
	}

	/** A day of March 2024 (the 8th is a Friday) at the given hour. */
	private static Date dia(int dia, int hora) {
		return new GregorianCalendar(2024, Calendar.MARCH, dia, hora, 0).getTime();
	}

	private static int dias(Date inicial, Date finalDate, boolean validaDiasUteis, boolean existeDocumentoVencido) {
		return new ListaDiasPagamentoVo(inicial, finalDate, validaDiasUteis, existeDocumentoVencido)
				.criarListaDiasPagamentos().size();
	}

}
