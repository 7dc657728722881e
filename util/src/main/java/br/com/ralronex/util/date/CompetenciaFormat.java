/*
 * Parses a string into a Competencia by taking the digits at the positions the letters hold in the
 * pattern, which must be yyyymm (the default) or mmyyyy.
 */
package br.com.ralronex.util.date;

public class CompetenciaFormat {
	
	
	private static final String PATTERN_YYYYMM = "yyyymm";
	private static final String PATTERN_MMYYYY = "mmyyyy";
	
	private String pattern = PATTERN_YYYYMM;
	
	public CompetenciaFormat() {
		
	}
	
	public CompetenciaFormat(String pattern){
		this.pattern = pattern;
	}
	
	public Competencia parser(String valor) {
		
		char letraAno = 'y';
		char letraMes = 'm';
		
		String ano = "";
		String mes = "";
		
		if ( PATTERN_YYYYMM.equals(pattern) || PATTERN_MMYYYY.equals(pattern) ) {
			// With mmyyyy and "032024", mes is substring(0, 2) = "03" and ano is substring(2, 6) =
			// "2024"; a shorter value throws StringIndexOutOfBoundsException.
			ano = valor.substring(pattern.indexOf(letraAno), pattern.lastIndexOf(letraAno)+1);
			mes = valor.substring(pattern.indexOf(letraMes), pattern.lastIndexOf(letraMes)+1);
		} else {
			throw new IllegalArgumentException("Pattern incorreto. Os valores permitidos sao yyyymm ou mmyyyy");
		}

		Long mesLong = new Long(mes);
		// Only the month range is checked, so any number is accepted as the year; non-digits have
		// already thrown NumberFormatException.
		if( mesLong > 12 || mesLong < 1 ) {
			throw new IllegalArgumentException("Data inválida");
		}
		
		return new Competencia(new Long(mes), new Long(ano));
	}

}
