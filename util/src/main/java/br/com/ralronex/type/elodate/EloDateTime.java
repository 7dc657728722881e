package br.com.ralronex.type.elodate;

import java.util.Date;

/**
 * {@link EloDate} que guarda também o horário.
 */
public class EloDateTime extends EloDate {

	private static final long serialVersionUID = 1L;

	/**
	 * Cria com a data e hora atuais.
	 */
	public EloDateTime() {
		super();
	}

	/**
	 * Passa a valer a data e hora informadas.
	 */
	@Override
	public void fromDate(Date date) {
		this.date = new Date(date.getTime());
	}

	/**
	 * Nova EloDateTime com a data e hora informadas.
	 */
	public static EloDateTime parseDateTime(Date date) {
		EloDateTime eloDateTime = new EloDateTime();
		eloDateTime.fromDate(date);
		return eloDateTime;
	}

}
