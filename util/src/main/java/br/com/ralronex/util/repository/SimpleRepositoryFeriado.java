/*
 * Marks a date as a holiday only when its day and month, in the default time zone, are January 1
 * or December 25.
 */
package br.com.ralronex.util.repository;

import java.util.Calendar;
import java.util.Date;

/*
 * Implementacao simples que considera feriado apenas 1 de janeiro e 25 de dezembro.
 */
public class SimpleRepositoryFeriado implements RepositoryFeriado {

	@Override
	public boolean isFeriado (final Date data) {
				
		final Calendar c = Calendar.getInstance();
		c.setTime(data);
		final int dia = c.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so it is compared with Calendar constants.
		final int mes = c.get(Calendar.MONTH);
		
		if (mes == Calendar.JANUARY && dia == 1) {
			return true;
		}
		
		if (mes == Calendar.DECEMBER && dia == 25) {
			return true;
		}
				
		return false;
	}

}
