/*
 * Lets Hibernate store EloDate properties in one timestamp column. Values are converted to
 * java.util.Date for comparing, hashing and writing, and copies keep their runtime kind, so dirty
 * checking compares like with like.
 */
package br.com.ralronex.types.hibernate;

import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.type.elodate.EloDateTime;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import org.hibernate.usertype.UserType;

/**
 * Hibernate type of EloDate properties, kept in a timestamp column. A value read back is an
 * EloDateTime (an EloDate that keeps the time of the column, midnight for a plain date). A
 * java.util.Date is also accepted as a value, as in criteria restrictions.
 */
public class EloDateType implements UserType {

	private static final int[] SQL_TYPES = { Types.TIMESTAMP };

	@Override
	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	@Override
	public Class<?> returnedClass() {
		return EloDate.class;
	}

	@Override
	public boolean equals(Object x, Object y) {
		if (x == y) {
			return true;
		}
		if (x == null || y == null) {
			return false;
		}
		// Both sides go through toDate, so an EloDate and a Date at the same instant compare
		// equal.
		return toDate(x).equals(toDate(y));
	}

	@Override
	public int hashCode(Object x) {
		return toDate(x).hashCode();
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		// Only the first mapped column is read.
		Timestamp timestamp = rs.getTimestamp(names[0]);
		return timestamp == null ? null : EloDateTime.parseDateTime(timestamp);
	}

	@Override
	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		if (value == null) {
			st.setNull(index, Types.TIMESTAMP);
		} else {
			// The value is written through its epoch milliseconds, so both EloDate and Date values
			// are accepted.
			st.setTimestamp(index, new Timestamp(toDate(value).getTime()));
		}
	}

	@Override
	public Object deepCopy(Object value) {
		if (value == null) {
			return null;
		}
		// EloDateTime is tested before EloDate because it is also an EloDate. In the other order,
		// its copy would come back as a plain EloDate and lose its time.
		if (value instanceof EloDateTime) {
			return EloDateTime.parseDateTime(toDate(value));
		}
		if (value instanceof EloDate) {
			return EloDate.parseDate(toDate(value));
		}
		return new Date(((Date) value).getTime());
	}

	@Override
	public boolean isMutable() {
		// Because the type is mutable, Hibernate snapshots values with deepCopy and later compares
		// them with equals to detect changes.
		return true;
	}

	@Override
	public Serializable disassemble(Object value) {
		return (Serializable) deepCopy(value);
	}

	@Override
	public Object assemble(Serializable cached, Object owner) {
		return deepCopy(cached);
	}

	@Override
	public Object replace(Object original, Object target, Object owner) {
		return deepCopy(original);
	}

	private static Date toDate(Object value) {
		return value instanceof EloDate ? ((EloDate) value).toDate() : (Date) value;
	}

}
