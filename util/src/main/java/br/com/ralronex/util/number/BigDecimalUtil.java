package br.com.ralronex.util.number;

import java.math.BigDecimal;

public class BigDecimalUtil {

	/**
	 * Compara os valores, sem considerar o sinal.
	 * 
	 * @param a
	 *            primeiro valor.
	 * @param b
	 *            segundo valor.
	 * @return -1: valor a menor que valor b. +1: valor a maior que valor b. 0: Igual a ambos.
	 */
	public static int compareToIgnoreSignal(BigDecimal a, BigDecimal b) {
		
		if (a.signum() < 0) {
			a = a.multiply(new BigDecimal(-1));
		}
		
		if (b.signum() < 0) {
			b = b.multiply(new BigDecimal(-1));
		}
		
		return a.compareTo(b);
	}

	/**
	 * Verifica se o valor "a" é menor que valor "b", sem considerar o sinal.
	 * 
	 * @param a
	 *            primeiro valor.
	 * @param b
	 *            segundo valor.
	 * @return true: valor "a" menor que valor "b". false: Igual a ambos ou valor "a" maior que valor "b".
	 */
	public static Boolean isMinorThanIgnoreSignal(BigDecimal a, BigDecimal b) {
		return compareToIgnoreSignal(a, b) < 0;
	}

	/**
	 * Verifica se o valor "a" é maior que valor "b", sem considerar o sinal.
	 * 
	 * @param a
	 *            primeiro valor.
	 * @param b
	 *            segundo valor.
	 * @return true: valor "a" maior que valor "b". false: Igual a ambos ou valor "a" menor que valor "b".
	 */
	public static Boolean isGraterThanIgnoreSignal(BigDecimal a, BigDecimal b) {
		return compareToIgnoreSignal(a, b) > 0;
	}

	/**
	 * Verifica se o valor "a" é igual ao valor "b", sem considerar o sinal.
	 * 
	 * @param a
	 *            primeiro valor.
	 * @param b
	 *            segundo valor.
	 * @return true: valor "a" igual a valor "b". false: Maior ou menor.
	 */
	public static Boolean isEqualsIgnoreSignal(BigDecimal a, BigDecimal b) {
		return compareToIgnoreSignal(a, b) == 0;
	}
	
	/**
	 *
	 * <p>
	 * Calcula o percentual informado.
	 * </p>
	 * 
	 * @param base
	 * @param percentage
	 */
	public static BigDecimal percentage(BigDecimal base, BigDecimal percentage) {
		return base.multiply(percentage).divide(new BigDecimal(100));
	}
	
	/**
	 * 
	 * <p>
	 * Adicionar valor percentual a um numero.
	 * </p>
	 *
	 * @param base numero a ser atualizado.
	 * @param percentage Percentual a ser adicionado.
	 * @return O numero incrementado do percentual informado.
	 */
	public static BigDecimal addPercentage(BigDecimal base, BigDecimal percentage) {
		return base.add(percentage(base, percentage));
	}
	
	/**
	 * <p>
	 * Método usado para saber se número 'a' é maior que o número 'b'.
	 * </p>.
	 *
	 * @param a First number type {@link BigDecimal}
	 * @param b Second number type {@link BigDecimal}
	 * @return [TRUE] Caso 'a' for maior que 'b'.<br>[FALSE] Caso 'a' for menor ou igual a 'b'.
	 */
	public static Boolean isGratherThan(BigDecimal a, BigDecimal b) {
		return a.compareTo(b) > 0;
	}// :: isGratherThan
}
