/*
 * Builds an authenticity code by concatenating a random four-digit field, a fixed "08", a field
 * taken from the fractional part of the current time in Delphi day units, and the whole days
 * elapsed since day 19 of August ten years back. getCodigoAutenticidade returns null until execute
 * runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraCodigoAutenticidade;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;
import br.com.ralronex.util.string.PadOption;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraCodigoAutenticidade")
@Scope("prototype")
public class CommandGeraCodigoAutenticidadeImpl implements CommandGeraCodigoAutenticidade {

	private String codigoAutenticidade;

	private static final int DAYS_DIFERENCE = 25569;

	private static final int MILLIS_PER_DAY = 86400000;

	@SuppressWarnings("deprecation")
	public void execute() throws BaseException {

		Random codigoRandom = new SecureRandom();
		StringBuilder codigo = new StringBuilder();

		// nextInt(9999) yields 0 to 9998; for example 42 is padded to "0042".
		Integer aleatorio = codigoRandom.nextInt(9999);

		codigo.append(EloStringUtils.pad(aleatorio.toString(), PadOption.LEFT, 4, '0'));

		codigo.append(EloStringUtils.pad("8", PadOption.LEFT, 2, '0'));

		Double calc1 = toDelphi(new Date().getTime()) * 100000;

		BigDecimal calc1B = new BigDecimal(calc1);

		BigDecimal calc2 = truncate(calc1B, 0);

		// Keeps only the fraction left after scaling by 100000 and lifts it to an integer:
		// 45230.123456789 days becomes 4523012345.6789, fraction 0.6789, times 1000000 gives
		// 678900.
		BigDecimal ra = calc1B.subtract(calc2).multiply(BigDecimal.valueOf(1000000));
		
		BigDecimal result = truncate(ra, 0);
		
		codigo.append(EloStringUtils.pad(String.valueOf(result), PadOption.LEFT, 5, '0'));

		Calendar cal = GregorianCalendar.getInstance();

		cal.set(Calendar.DAY_OF_MONTH, 19);

		// Calendar months count from 0, so 7 is August; the time of day stays at the current time.
		cal.set(Calendar.MONTH, 7);

		cal.set(Calendar.YEAR, EloDateUtils.getYear(new Date()) - 10);

		Date dataCalendario = cal.getTime();

		Double novaDataFormatada = toDelphi(dataCalendario.getTime());

		System.out.println(novaDataFormatada);

		BigDecimal calNow = truncate(new BigDecimal(novaDataFormatada.doubleValue()), 0);

		// truncate(now in Delphi days)
		BigDecimal calc3 = truncate(new BigDecimal(toDelphi(new Date().getTime())), 0);

		// Both day numbers are floored first, so the difference counts day boundaries: anchor
		// 41500.9 and now 45153.2 give 45153 - 41500 = 3653.
		BigDecimal seq = calc3.subtract(calNow);

		codigo.append(seq.toString());

		codigoAutenticidade = codigo.toString();

	}

	@Override
	public String getCodigoAutenticidade() {
		return codigoAutenticidade;
	}

	// Delphi TDateTime: days since 1899-12-30
	public static double toDelphi(long javaMillis) {
		return ((double) javaMillis / MILLIS_PER_DAY) + DAYS_DIFERENCE;
	}

	private BigDecimal truncate(BigDecimal valor, int precisao) {
		// ROUND_FLOOR rounds toward negative infinity, which equals dropping the fraction for the
		// non-negative values passed here.
		valor = valor.setScale(precisao, BigDecimal.ROUND_FLOOR);
		return valor;
	}

}
