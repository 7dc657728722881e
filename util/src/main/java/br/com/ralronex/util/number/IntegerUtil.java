package br.com.ralronex.util.number;

public class IntegerUtil {
	
	public static Boolean notExist(Integer number) {
		return number == null || number.equals(0);
	}
	
	public static  Boolean isIntegerByObject(Object mayBeLong) {
		return isInteger(mayBeLong.toString());
	}
	
	/**
	 * Retorna true caso a string possa ser interpretada como INTEIRO.
	 * Caso tenha letras, simbolos, espaços etc...
	 * 
	 * @param mayBeLong String de valor numerico
	 * @return true se for numerico, false caso hajá simbolos , virgulas, pontos, etc.. 
	 */
	public static Boolean isInteger( String mayBeLong ){
		try {
			Integer.parseInt(mayBeLong);
		} catch( NumberFormatException nfe ){
			return false;
		}
	  return true;
	}
	
}
