/*
 * Stores an enum property as a VARCHAR column through reflection. setParameterValues must run
 * first: it resolves the enum named by the "class" parameter and its fromValue and toValue
 * methods, which every later call uses. nullSafeGet rebuilds a constant from the column text, and
 * nullSafeSet writes toValue's text or SQL NULL. Values are handled as immutable, so copy, cache
 * and merge return the same object.
 */
package br.com.ralronex.daoLayer.hibernate;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Hibernate type of an enum property kept as text. The parameter "class" names the enum, which
 * gives its text with toValue() and is found back from it with the static fromValue(String).
 */
public class ConversorOrmEnum implements UserType, ParameterizedType {

	private static final int[] SQL_TYPES = { Types.VARCHAR };

	private Class<?> enumClass;

	private Method fromValue;

	private Method toValue;

	@Override
	public void setParameterValues(Properties parameters) {
		String className = parameters.getProperty("class");
		try {
			// Loads the class through the thread's context class loader. A missing class, or a
			// missing fromValue(String) or toValue(), fails right here with a HibernateException.
			enumClass = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
			fromValue = enumClass.getMethod("fromValue", String.class);
			toValue = enumClass.getMethod("toValue");
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			throw new HibernateException("Enum inválido para ConversorOrmEnum: " + className, e);
		}
	}

	@Override
	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	@Override
	public Class<?> returnedClass() {
		return enumClass;
	}

	@Override
	public boolean equals(Object x, Object y) {
		// Identity is enough, because each enum constant is a single instance.
		return x == y;
	}

	@Override
	public int hashCode(Object x) {
		return x.hashCode();
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		String value = rs.getString(names[0]);
		// A NULL column stays null. Otherwise fromValue is called statically, with a null target.
		return value == null ? null : invoke(fromValue, null, value);
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		if (value == null) {
			st.setNull(index, Types.VARCHAR);
		} else {
			// The cast means toValue must return a String; any other result throws
			// ClassCastException.
			st.setString(index, (String) invoke(toValue, value));
		}
	}

	private Object invoke(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException | InvocationTargetException e) {
			// Also wraps an exception thrown inside fromValue or toValue itself, such as text no
			// constant matches.
			throw new HibernateException("Falha ao converter o enum " + enumClass.getName(), e);
		}
	}

	@Override
	public Object deepCopy(Object value) {
		return value;
	}

	@Override
	public boolean isMutable() {
		return false;
	}

	@Override
	public Serializable disassemble(Object value) {
		return (Serializable) value;
	}

	@Override
	public Object assemble(Serializable cached, Object owner) {
		return cached;
	}

	@Override
	public Object replace(Object original, Object target, Object owner) {
		return original;
	}

}
