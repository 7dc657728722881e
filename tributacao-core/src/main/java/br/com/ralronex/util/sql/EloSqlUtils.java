package br.com.ralronex.util.sql;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.spring.SpringContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.jdbc.Work;

/**
 * SQL helpers over the session of the running transaction.
 */
public final class EloSqlUtils {

	private static final String SEQUENCE_PREFIX = "S";

	private EloSqlUtils() {
	}

	private static EloDaoSupport getEloDaoSupport() {
		return SpringContext.getBean(EloDaoSupport.class);
	}

	private static Dialect getDialect() {
		SessionFactory sessionFactory = getEloDaoSupport().getSession().getSessionFactory();
		return ((SessionFactoryImplementor) sessionFactory).getDialect();
	}

	public static Query createQuery(String hql) {
		return getEloDaoSupport().createQuery(hql);
	}

	/**
	 * Runs an SQL insert, update or delete with positional (?) parameters and returns the count
	 * of rows it changed.
	 */
	public static int executeUpdateQuery(String sql, Object[] parametros) {
		SQLQuery query = getEloDaoSupport().createSQLQuery(sql);
		for (int i = 0; parametros != null && i < parametros.length; i++) {
			query.setParameter(i, parametros[i]);
		}
		return query.executeUpdate();
	}

	/**
	 * The database server's current date and time.
	 */
	public static Date getDateFromServer() {
		final String sql = getDialect().getCurrentTimestampSelectString();
		final Date[] agora = new Date[1];
		getEloDaoSupport().doWork(new Work() {
			@Override
			public void execute(Connection connection) throws SQLException {
				Statement statement = connection.createStatement();
				try {
					ResultSet resultSet = statement.executeQuery(sql);
					resultSet.next();
					agora[0] = new Date(resultSet.getTimestamp(1).getTime());
				} finally {
					statement.close();
				}
			}
		});
		return agora[0];
	}

	/**
	 * Next value of the named database sequence, in the SQL of the database in use (the standard
	 * NEXT VALUE FOR where the dialect knows no sequences).
	 */
	public static Long nextSequence(String sequenceName) {
		Dialect dialect = getDialect();
		String sql = dialect.supportsSequences() ? dialect.getSequenceNextValString(sequenceName)
				: "select next value for " + sequenceName;
		return nextValue(sql);
	}

	public static Long nextSequence(Modulo modulo, String nomeGerador) {
		return nextSequence(sequenceName(modulo, nomeGerador));
	}

	public static Long nextSequence(Modulo modulo, String nomeGerador, String exercicio) {
		return nextSequence(sequenceName(modulo, nomeGerador) + exercicio);
	}

	public static Long nextOracleSequence(String sequenceName) {
		return nextValue("select " + sequenceName + ".nextval from dual");
	}

	public static Long nextOracleSequence(Modulo modulo, String nomeGerador) {
		return nextOracleSequence(sequenceName(modulo, nomeGerador));
	}

	public static Long nextOracleSequence(Modulo modulo, String nomeGerador, String exercicio) {
		return nextOracleSequence(sequenceName(modulo, nomeGerador) + exercicio);
	}

	/**
	 * The sequence of a module's generator: S, the module code and the generator name.
	 */
	private static String sequenceName(Modulo modulo, String nomeGerador) {
		return SEQUENCE_PREFIX + modulo.getCodigo() + nomeGerador;
	}

	private static Long nextValue(String sql) {
		Object valor = getEloDaoSupport().createSQLQuery(sql).uniqueResult();
		return valor == null ? null : ((Number) valor).longValue();
	}

}
