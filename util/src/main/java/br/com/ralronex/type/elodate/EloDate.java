package br.com.ralronex.type.elodate;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Data sem horário (dia, mês e ano). A instância é mutável: {@link #fromDate(Date)} altera o valor.
 */
public class EloDate implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Date date;

	/**
	 * Cria com a data de hoje.
	 */
	public EloDate() {
		fromDate(new Date());
	}

	/**
	 * Passa a valer o dia da data informada, descartando o horário.
	 */
	public void fromDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		this.date = calendar.getTime();
	}

	/**
	 * Uma nova {@link Date} com o valor desta data.
	 */
	public Date toDate() {
		return new Date(this.date.getTime());
	}

	/**
	 * Nova EloDate com o dia da data informada.
	 */
	public static EloDate parseDate(Date date) {
		EloDate eloDate = new EloDate();
		eloDate.fromDate(date);
		return eloDate;
	}

}
