package br.com.ralronex.util.math;

import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.lang.StringUtils;

public abstract class EloNumberUtils {
    
    public static BigDecimal safeValue(BigDecimal value) {
        return safeValue(value, safeGetScale(value));
    }

    public static BigDecimal safeValue(BigDecimal value, int scale) {
        return (value == null ? BigDecimal.ZERO : value).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal safeAdd(BigDecimal value1, BigDecimal value2, int scale) {
        return safeValue(value1, scale).add(safeValue(value2, scale));
    }

    public static BigDecimal safeMultiply(BigDecimal value, BigDecimal multiplicand, int scale) {
        return safeValue(value, scale).multiply(safeValue(multiplicand, scale));
    }

    public static BigDecimal safeDivide(BigDecimal value, BigDecimal divisor, int scale) {
        BigDecimal d = safeValue(divisor, scale);
        if (d.compareTo(BigDecimal.ZERO) == 0) {
            return value;
        }
        return safeValue(value, scale).divide(d, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal safeSubtract(BigDecimal value1, BigDecimal value2, int scale) {
        return safeValue(value1, scale).subtract(safeValue(value2, scale));
    }
    
    public static int safeCompare(BigDecimal value, BigDecimal value2, int scale){
        return safeValue(value, scale).compareTo(safeValue(value2, scale));
    }
    
    public static int safeGetScale(BigDecimal value) {
        return value == null ? 0 : value.scale();
    }

	public static int safeGetLowerScale(BigDecimal value1, BigDecimal value2) {
		int scale1 = safeGetScale(value1);
		int scale2 = safeGetScale(value2);
		return scale1 > scale2 ? scale2 : scale1;
	}

	public static int safeGetHigherScale(BigDecimal value1, BigDecimal value2) {
		int scale1 = safeGetScale(value1);
		int scale2 = safeGetScale(value2);
		return scale1 < scale2 ? scale2 : scale1;
	}

	/**
	 * Trata valor nulo para integer, se o parametro value for nullo retorna zero, caso contrario retorna o proio value
	 */
	public static Integer safeInteger(Integer value) {
		return value != null ? value : 0;
	}

	/**
	 * Retorna true se o campo numerico for maior que zero.
	 */
	public static Boolean isBiggerThanZero(Number value) {
		return value != null && value.doubleValue() > 0;
	}

	/**
	 * Retorna uma String convertida para Number
	 */
	public static Number safeStringToNumber(String value) {
		try {
			if (EloStringUtils.isEmpty(value)) {
				return null;
			}

			return Long.valueOf(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Converte uma String numérica para BigDecimal, aceitando virgula "," como separador decimal.
	 * Lanca IllegalArgumentException se o valor estiver em branco.
	 */
	public static BigDecimal stringToBigDecimal(String value) {
		if (StringUtils.isNotBlank(value)) {
			value = value.replace(",", ".");
			return new BigDecimal(value);
		} else {
			throw new IllegalArgumentException("Valor deve ser informado");
		}
	}

	/**
	 * Retorna se o NUMERO eh igual a outro NUMERO
	 * 
	 * Valores nulos sao tratados como zero
	 */
	public static boolean equalsZeroDefault(Long o1, Long o2) {
		o1 = o1 == null ? 0L : o1;
		o2 = o2 == null ? 0L : o2;
		return o1.equals(o2);
	}
}
