/*
 * Sums, as doubles, the amounts of the entities the callback accepts, then rounds to two decimals
 * HALF_UP; the equality check rounds the comparison value the same way.
 */
package br.com.ralronex.util.list.sum;

import br.com.ralronex.util.math.EloRoundUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Calcula a soma dos valores dos itens de uma lista
 */
public final class ExecuteListSumValue {

	private ExecuteListSumValue() {
	}

	public static <T> BigDecimal getListSumValue(List<T> list, EntitySumValue<T> entitySumValue) {
		double result = 0d;
		for (T entity : list) {			
			if (entitySumValue.condition(entity)) {				
				result += entitySumValue.getValue(entity);
			}
		}
		// Double error is rounded away here: 0.1 + 0.2 becomes 0.30.
		return EloRoundUtils.round(new BigDecimal(result));
	}
	
	public static <T> boolean isEqualValueListSum(List<T> list, BigDecimal compareValue, EntitySumValue<T> entitySumValue) {
		BigDecimal result = getListSumValue(list, entitySumValue);
		return result.compareTo(EloRoundUtils.round(compareValue)) == 0;
	}
	
	

}
