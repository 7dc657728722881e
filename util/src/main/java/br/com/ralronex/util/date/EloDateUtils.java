package br.com.ralronex.util.date;

import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.repository.SimpleRepositoryFeriado;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Classe utilitária para tratamento de datas
 */
public final class EloDateUtils {

	private static final String PATTERN_ANSI_DATE = "yyyy-MM-dd";
	private static final String PATTERN_ANSI_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String PATTERN_DATE = "dd/MM/yyyy";
	private static final String PATTERN_DATE_TIME = "dd/MM/yyyy HH:mm:ss";

	private static final Locale LOCALE_BR = new Locale("pt", "BR");

	private static final String[] DIAS_SEMANA = { "Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira",
			"Quinta-feira", "Sexta-feira", "Sábado" };

	/**
	 * Utility classes não devem possuir construtores acessíveis.
	 */
	private EloDateUtils() {
	}

	private static Calendar toCalendar(Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return calendar;
	}

	/**
	 * Data no formato yyyy-MM-dd; null devolve null.
	 */
	public static String toAnsiDateString(Date data) {
		return toAnsiDateString(data, PATTERN_ANSI_DATE);
	}

	/**
	 * Data no formato informado; null devolve null.
	 */
	public static String toAnsiDateString(Date data, String pattern) {
		if (data == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(data);
	}

	/**
	 * Data e hora no formato yyyy-MM-dd HH:mm:ss; null devolve null.
	 */
	public static String toAnsiDateTimeString(Date data) {
		return toAnsiDateString(data, PATTERN_ANSI_DATE_TIME);
	}

	/**
	 * Data no formato dd/MM/yyyy; null devolve null.
	 */
	public static String toDateString(Date data) {
		return toAnsiDateString(data, PATTERN_DATE);
	}

	/**
	 * Data e hora no formato dd/MM/yyyy HH:mm:ss; null devolve null.
	 */
	public static String toDateTimeStringDefault(Date data) {
		return toAnsiDateString(data, PATTERN_DATE_TIME);
	}

	/**
	 * Data por extenso, ex.: "sexta-feira, 1 de março de 2024"; null devolve null.
	 */
	public static String toDateStringFull(Date data) {
		if (data == null) {
			return null;
		}
		return DateFormat.getDateInstance(DateFormat.FULL, LOCALE_BR).format(data);
	}

	/**
	 * Lê uma data no formato dd/MM/yyyy.
	 *
	 * @throws InvalidDateString se o texto não for uma data válida nesse formato
	 */
	public static Date fromDateString(String data) throws InvalidDateString {
		return fromAnsiDateString(data, PATTERN_DATE);
	}

	/**
	 * Lê uma data no formato informado.
	 *
	 * @throws InvalidDateString se o texto não for uma data válida nesse formato
	 */
	public static Date fromAnsiDateString(String data, String pattern) throws InvalidDateString {
		if (data == null) {
			throw new InvalidDateString(String.format("Data nula para o formato %s", pattern));
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(data);
		} catch (ParseException e) {
			throw new InvalidDateString(String.format("Data inválida: \"%s\" para o formato %s", data, pattern), e);
		}
	}

	/**
	 * EloDate com o dia da data informada; null devolve null.
	 */
	public static EloDate parseDate(Date data) {
		return data == null ? null : EloDate.parseDate(data);
	}

	/**
	 * EloDate a partir de um valor de filtro: EloDate é devolvida como está, Date é convertida e
	 * null devolve null.
	 */
	public static EloDate getEloDate(Object valor) {
		if (valor instanceof Date) {
			return EloDate.parseDate((Date) valor);
		}
		return (EloDate) valor;
	}

	/**
	 * Competência (mês e ano) da data.
	 */
	public static Competencia getCompetencia(Date data) {
		return new Competencia(data);
	}

	/**
	 * Dia do mês (1 a 31).
	 */
	public static short getDay(Date data) {
		return (short) toCalendar(data).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Mês contado a partir de 1 (janeiro = 1).
	 */
	public static short getMonth(Date data) {
		return (short) (toCalendar(data).get(Calendar.MONTH) + 1);
	}

	/**
	 * Ano com quatro dígitos.
	 */
	public static short getYear(Date data) {
		return (short) toCalendar(data).get(Calendar.YEAR);
	}

	/**
	 * @see #getMonth(Date)
	 */
	public static Long getMonthAsLong(Date data) {
		return Long.valueOf(getMonth(data));
	}

	/**
	 * @see #getYear(Date)
	 */
	public static Long getYearAsLong(Date data) {
		return Long.valueOf(getYear(data));
	}

	/**
	 * Ano da data atual.
	 */
	public static Long getAnoAtual() {
		return getYearAsLong(new Date());
	}

	/**
	 * Dia da semana como em {@link Calendar#DAY_OF_WEEK}: domingo = 1 ... sábado = 7.
	 */
	public static short getDayWeek(Date data) {
		return (short) toCalendar(data).get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Nome do dia da semana de {@link #getDayWeek(Date)}, ex.: 1 devolve "Domingo".
	 */
	public static String dayWeekString(int dayWeek) {
		return DIAS_SEMANA[dayWeek - 1];
	}

	/**
	 * Quantidade de dias do calendário entre as datas, sem considerar o horário; negativa quando a
	 * final é anterior à inicial, 0 no mesmo dia ou quando falta uma das datas (a pesquisa sem período).
	 */
	public static int daysBetween(Date dataInicial, Date dataFinal) {
		if (dataInicial == null || dataFinal == null) {
			return 0;
		}
		return (int) ChronoUnit.DAYS.between(
				dataInicial.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
				dataFinal.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	}

	/**
	 * Compara duas datas no formato yyyy-MM-dd, para uso como {@link java.util.Comparator}; null
	 * vem antes de qualquer data.
	 */
	public static int compareDatesFromStrings(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return LocalDate.parse(a).compareTo(LocalDate.parse(b));
	}

	/**
	 * Nova data com a quantidade de dias somada (negativa subtrai).
	 */
	public static Date addDay(Date data, int dias) {
		Calendar calendar = toCalendar(data);
		calendar.add(Calendar.DAY_OF_MONTH, dias);
		return calendar.getTime();
	}

	/**
	 * @see #addDay(Date, int)
	 */
	public static Date incDay(Date data, int dias) {
		return addDay(data, dias);
	}

	/**
	 * A data às 00:00:00.000.
	 */
	public static Date getFirstHourOfDay(Date data) {
		Calendar calendar = toCalendar(data);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * A data às 23:59:59.999.
	 */
	public static Date getLastHourOfDay(Date data) {
		Calendar calendar = toCalendar(data);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTime();
	}

	/**
	 * Fim do dia da data; null devolve null.
	 */
	public static Date getEnd(Date data) {
		return data == null ? null : getLastHourOfDay(data);
	}

	/**
	 * A data sem o horário.
	 */
	public static Date getDateShort(Date data) {
		return getFirstHourOfDay(data);
	}

	/**
	 * Hoje, sem o horário.
	 */
	public static Date getNowShort() {
		return getDateShort(new Date());
	}

	/**
	 * Verdadeiro quando as datas caem no mesmo dia.
	 */
	public static boolean isSameDay(Date a, Date b) {
		return getDateShort(a).equals(getDateShort(b));
	}

	/**
	 * Verdadeiro quando o dia de a é anterior ao dia de b.
	 */
	public static boolean isBeforeDay(Date a, Date b) {
		return getDateShort(a).before(getDateShort(b));
	}

	/**
	 * Verdadeiro quando as datas caem no mesmo ano.
	 */
	public static boolean isSameYear(Date a, Date b) {
		return getYear(a) == getYear(b);
	}

	/**
	 * Dia útil: de segunda a sexta-feira e não feriado.
	 */
	public static boolean isDiaUtil(Date data) {
		int diaSemana = getDayWeek(data);
		return diaSemana != Calendar.SATURDAY && diaSemana != Calendar.SUNDAY
				&& !new SimpleRepositoryFeriado().isFeriado(data);
	}

	/**
	 * Os 12 meses anteriores ao mês da data, do mais recente ao mais antigo, sem o próprio mês.
	 */
	public static List<Calendar> ultimos12MesesSemAtual(Calendar data) {
		List<Calendar> meses = new ArrayList<Calendar>();
		for (int i = 1; i <= 12; i++) {
			Calendar mes = (Calendar) data.clone();
			mes.set(Calendar.DAY_OF_MONTH, 1);
			mes.add(Calendar.MONTH, -i);
			meses.add(mes);
		}
		return meses;
	}

	/**
	 * Os 12 meses que terminam no mês da data, incluindo-o, do mais recente ao mais antigo.
	 */
	public static List<Calendar> obterIntervalo12Meses(Calendar data) {
		List<Calendar> meses = new ArrayList<Calendar>();
		for (int i = 0; i < 12; i++) {
			Calendar mes = (Calendar) data.clone();
			mes.set(Calendar.DAY_OF_MONTH, 1);
			mes.add(Calendar.MONTH, -i);
			meses.add(mes);
		}
		return meses;
	}

}
