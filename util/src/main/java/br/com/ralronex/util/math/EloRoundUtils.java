package br.com.ralronex.util.math;

import java.math.BigDecimal;

/**
 * Classe com metodos de arredondamento de valores.
 */
public class EloRoundUtils {
	
	private EloRoundUtils() {}
	
	/**
	 * Metodo que arredonda valores com base na quantidade de casas decimais (HALF_UP)
	 */
	 public static BigDecimal round(BigDecimal valor, int decimalPlaces) {
		 
		 if (valor == null) {
			 throw new IllegalArgumentException("O valor para arredondar não pode ser nulo!");
		 }
		 
		 return valor.setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP);
	 }

     /**
      * Metodo que arredonda valores com base 2 casas decimais (HALF_UP)
      */
	public static BigDecimal round(BigDecimal valor) {
		return round(valor, 2);
	}
	
}
