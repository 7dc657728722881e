/*
 * Converts an EloDate into a java.util.Date for Commons BeanUtils by calling EloDate.toDate. Every
 * other source or target ends in a ConversionException that names this converter, the source class
 * and the target type.
 */
package br.com.ralronex.type.elodate;

import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.converters.AbstractConverter;

public class EloDateToDateBeanUtilsConverter extends AbstractConverter {

	@Override
	protected <T> T convertToType(Class<T> type, Object value) throws Throwable {
		// Both checks need exact classes, so a subclass of EloDate, or a Date subclass such as
		// java.sql.Date as the target, is rejected.
		if (EloDate.class.equals(value.getClass()) && Date.class.equals(type))
			return type.cast(EloDate.class.cast(value).toDate());
		String msg = String.format(
				" %s cannot handle conversion from \"%s\" to \"%s\"",
				this.getClass().getName(),
				value.getClass().getName(),
				type.getName());
		throw new ConversionException(msg);
	}

	@Override
	protected Class<?> getDefaultType() {
		return Date.class;
	}

}
