package br.com.ralronex.portalarrecadacao.castor;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.exolab.castor.mapping.GeneralizedFieldHandler;

/**
 * Castor field handler that writes a java.util.Date as text in the given pattern and reads it
 * back. The pattern is yyyy-MM-dd unless setFormat changes it. Text that does not match fails
 * with IllegalArgumentException.
 */
public class CastorDateHandler extends GeneralizedFieldHandler {

	private String format = "yyyy-MM-dd";

	@Override
	public Object convertUponGet(Object value) {
		if (value == null) {
			return null;
		}
		// Created per call because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(format).format((Date) value);
	}

	@Override
	public Object convertUponSet(Object value) {
		if (value == null) {
			return null;
		}
		try {
			SimpleDateFormat parser = new SimpleDateFormat(format);
			parser.setLenient(false);
			String text = (String) value;
			ParsePosition position = new ParsePosition(0);
			Date date = parser.parse(text, position);
			if (date == null || position.getIndex() != text.length()) {
				throw new ParseException(text, position.getIndex());
			}
			return date;
		} catch (ParseException e) {
			throw new IllegalArgumentException(String.format("Data inválida para o formato %s: %s", format, value), e);
		}
	}

	@Override
	public Class<?> getFieldType() {
		return Date.class;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
