/*
 * Produces PostgreSQL sequence values by passing a Hibernate Work to eloDaoSupport.doWork; the
 * Work stores the number in the per-thread holder, and the caller reads it back once doWork
 * returns. A named sequence is created on first use: that call returns 1 and creates the sequence
 * starting at 2, and later calls take nextval. The file-id path reads nextval of one fixed,
 * schema-qualified sequence and never creates it.
 */
package br.com.ralronex.tributacao.sequence;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.util.sql.Modulo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;

import org.apache.commons.lang.NotImplementedException;
import org.hibernate.jdbc.Work;
import org.springframework.stereotype.Component;

@Component
public class PostgreSequence extends Sequence {
	private static final String SEQUENCE_PREFIX = "s";
	/**
	 * Holds the value written inside the Work. Each getNextSequence reads it back after doWork
	 * returns, on the same thread, so concurrent callers of this singleton don't see each other's.
	 */
	private final ThreadLocal<Long> sequence = new ThreadLocal<Long>();

	@Resource
	private EloDaoSupport eloDaoSupport;

	@Override
    @Deprecated
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador) {
		// Ignores the daoSupport argument and uses the injected one.
		return getNextSequence(modulo, nomeGerador);
	}

	@Override
    @Deprecated
	public Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador, String exericio) {
	    throw new NotImplementedException("Método ainda não foi implementado");
	}

	@Override
	public Long getNextSequence(String sequenceName) {
		eloDaoSupport.doWork(workNextSequence(sequenceName));
		return getSequence();
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador) {
		eloDaoSupport.doWork(workNextSequence(modulo, nomeGerador));
		return getSequence();
	}

	@Override
	public Long getNextSequence(Modulo modulo, String nomeGerador, String exercicio) {
		// Builds the name with an upper-case S, unlike SEQUENCE_PREFIX; module M, generator G and
		// exercise E give SMGE.
		String sequenceName = String.format("S%s%s%s", modulo, nomeGerador, exercicio);
		eloDaoSupport.doWork(workNextSequence(sequenceName));
		return getSequence();
	}
	
	private Work workNextSequence(Modulo modulo, String nomeGerador) {
		// For example, module M and generator G give sMG.
		String sequenceName = SEQUENCE_PREFIX.concat(modulo.toString()).concat(nomeGerador);
		
		return workNextSequence(sequenceName);
	}

	private Work workNextSequence(String sequenceName) {
		return new Work() {
			public void execute(Connection conn) throws SQLException {
				// Both sides are upper-cased, so the name is found in pg_class whatever case it
				// was stored in.
				PreparedStatement ps = conn.prepareStatement("SELECT RELNAME FROM PG_CLASS WHERE UPPER(RELNAME) = ?");
				ps.setString(1, sequenceName.toUpperCase());
				ResultSet rs = null;

				try {
					rs = ps.executeQuery();
					try {
						if (!rs.next()) {
							// Cria a sequence iniciando em 2, pois o valor 1 é retornado agora
							setSequence(1l);
							// Closed before ps is reassigned; the outer finally closes the new
							// statement.
							ps.close();
							// Unquoted, so PostgreSQL stores the name in lower case, which the
							// upper-case check still matches on the next call.
							ps = conn.prepareStatement("Create Sequence " + sequenceName + " start 2");
							ps.executeUpdate();
						} else {
							ps.close();
							ps = conn.prepareStatement("Select NextVal('" + sequenceName + "') as vsequencia");
							// Closed before rs is reassigned; the inner finally closes the new
							// result set.
							rs.close();

							rs = ps.executeQuery();

							while (rs.next()) {
								setSequence(rs.getLong(1));
							}
						}
					} finally {
						// rs is never null here, because executeQuery has either assigned it or
						// thrown before this try was entered.
						rs.close();
					}
				} finally {
					ps.close();
				}
			}
		};
	}

	@Override
	public Long getNextSequenceEloArquivo() {
		eloDaoSupport.doWork(workNextSequenceEloArquivo());
		return this.getSequence();
	}

	private Work workNextSequenceEloArquivo() {
		return new Work() {
			@Override
			public void execute(Connection conn) throws SQLException {
				PreparedStatement stmt = conn.prepareStatement("select nextval('eloarquivo.gen_eloarquivo')");
				ResultSet rs = null;
				try {

					rs = stmt.executeQuery();
					try {
						while (rs.next()) {
							setSequence(rs.getLong(1));
						}
					} finally {
						rs.close();
					}
				} finally {
					stmt.close();
				}
			}
		};
	}

	/**
	 * @return the sequence
	 */
	public Long getSequence() {
		// Null on a thread where no Work has stored a value yet.
		return sequence.get();
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(Long sequence) {
		this.sequence.set(sequence);
	}

}
