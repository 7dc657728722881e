package br.com.ralronex.util.number;

public class IntegerUtil {
	
	public static Boolean notExist(Integer number) {
		return number == null || number.equals(0);
	}
	
	public static  Boolean isIntegerByObject(Object mayBeInteger) {
		return isInteger(mayBeInteger.toString());
	}
	
	/**
	 * Retorna true caso a string possa ser interpretada como INTEIRO.
	 * Caso tenha letras, simbolos, espaços etc...
	 * 
	 * @param mayBeInteger String de valor numerico
	 * @return true se for numerico, false caso hajá simbolos , virgulas, pontos, etc.. 
	 */
	public static Boolean isInteger( String mayBeInteger ){
		try {
			Integer.parseInt(mayBeInteger);
		} catch( NumberFormatException nfe ){
			return false;
		}
	  return true;
	}
	
}
