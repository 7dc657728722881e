/*
 * Holds a month and a year as boxed Longs and orders values year first, then month, so they sort
 * chronologically. Instances come from explicit numbers, from a Date split by EloDateUtils, or
 * from the empty constructor plus setters. The comparison helpers and isFuture unbox both fields,
 * so they need mes and ano set; equals and hashCode accept nulls.
 */
package br.com.ralronex.util.date;

import br.com.ralronex.util.string.EloStringUtils;

import java.time.Month;
import java.util.Date;

public class Competencia implements Comparable<Competencia> {

	private Long mes;

	private Long ano;

	public void setMes(Long mes) {
		this.mes = mes;
	}

	public void setAno(Long ano) {
		this.ano = ano;
	}

	public Long getMes() {
		return mes;
	}

	public Long getAno() {
		return ano;
	}

	public Competencia(Long mes, Long Ano) {
		this.mes = mes;
		this.ano = Ano;
	}

	public Competencia(Date data) {
		this.mes = EloDateUtils.getMonthAsLong(data);
		this.ano = EloDateUtils.getYearAsLong(data);
	}
	
	public Competencia (){
		
	}
	
	public Boolean is(Month month){
		// The int is compared with the unboxed mes, so a null mes throws NullPointerException;
		// Month.MARCH matches only mes 3.
		return month.getValue() == mes;
	}

	@Override
	public String toString() {
		return EloStringUtils.build(this.getClass().getName(), " mes ", this.mes, " ano ", this.ano);
	}
	
	public String toSimpleString(){
		return EloStringUtils.build(this.mes, "/", this.ano);
	}
	
	public Boolean isFuture() {
		Date now = new Date();
		Long mes = new Long(EloDateUtils.getMonth(now));
		Long ano = new Long(EloDateUtils.getYear(now));
		// A later year is always future; within the current year only a greater month is, so the
		// current month itself returns false.
		if (this.ano > ano) {
			return true;
		}
		if (this.ano.equals(ano)) {
			if (this.mes > mes) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int compareTo(Competencia o) {

		// A null argument compares as equal, returning 0 rather than throwing.
		if (o == null) {
			return 0;
		}

		// The month only breaks ties: 12/2023 against 1/2024 is negative from the year alone.
		int anoCompare = this.ano.compareTo(o.ano);
		if (anoCompare != 0) {
			return anoCompare;
		}

		return this.mes.compareTo(o.mes);
	}

	public static int compareTo(Competencia o1, Competencia o2) {
		return o1.compareTo(o2);
	}

	public Boolean isGratherThan(Competencia b) {
		return compareTo(b) > 0;
	}

	public static Boolean isGratherThan(Competencia a, Competencia b) {
		return a.compareTo(b) > 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ano == null) ? 0 : ano.hashCode());
		result = prime * result + ((mes == null) ? 0 : mes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Competencia other = (Competencia) obj;
		if (ano == null) {
			if (other.ano != null)
				return false;
		} else if (!ano.equals(other.ano))
			return false;
		if (mes == null) {
			if (other.mes != null)
				return false;
		} else if (!mes.equals(other.mes))
			return false;
		return true;
	}

}
