package br.com.ralronex.util.number;

public class LongUtil {
	
	public static Boolean exist(Long number) {
		return !notExist(number);
	}
	
	public static Boolean notExist(Long number) {
		return number == null || number.equals(0L);
	}
	
	public static  Boolean isLongByObject(Object mayBeLong) {
		return isLong(mayBeLong.toString());
	}
	
	/**
	 * Retorna true caso a string possa ser interpretada como INTEIRO OU LONGO.
	 * Caso tenha letras, simbolos, espaços etc...
	 * 
	 * @param mayBeLong String de valor numerico
	 * @return true se for numerico, false caso hajá simbolos , virgulas, pontos, etc.. 
	 */
	public static Boolean isConvertableToLong(Object mayBeLong ){
		if( isLong( mayBeLong.toString() ) ){
			return true;
		} else if( IntegerUtil.isIntegerByObject(mayBeLong) ){
			return true;
		}
		return false;
	}
	
	/**
	 * Retorna true caso a string possa ser interpretada como LONGO.
	 * Caso tenha letras, simbolos, espaços etc...
	 * 
	 * @param mayBeLong String de valor numerico
	 * @return true se for numerico, false caso hajá simbolos , virgulas, pontos, etc.. 
	 */
	public static Boolean isLong( String mayBeLong ){
		try {
			Long.parseLong(mayBeLong);
		} catch( NumberFormatException nfe ){
			return false;
		}
	  return true;
	}
	
	/**
		Converte o valor para Long; caso nao seja numerico, lanca NumberFormatException com mensagem amigavel.
	*/
	public Long toLong(String valor) {
		try{
			return Long.valueOf( valor );
		} catch (NumberFormatException erro){
			throw new NumberFormatException("Informe somente números");
		}
	}
	
}
