/*
 * Setup wires a Spring context with the module code, database type, an H2 sequence stub and a DAO
 * support over the shared H2 SessionFactory, then opens a transaction on the thread's current
 * session and inserts a general register row. Each test loads an entity in that session, changes
 * one property and flushes, so the post-update listener writes its audit rows, which are then read
 * back with native SQL in the same session. Teardown rolls back the test data and clears both
 * audit tables through a separate session, so each test starts with empty syslog tables.
 */
package br.com.ralronex.syslog;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.dao.impl.aise.HibernateH2;
import br.com.ralronex.tributacao.domain.CadastroGeralPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.DatabaseEnum;
import br.com.ralronex.tributacao.sequence.H2SequenceStub;
import br.com.ralronex.util.sql.Modulo;

/**
 * The audit listener on an update of a @EnableSyslog entity: one syslog row with only the changed
 * column, before and after, and the key; a business register's row is also linked to the register.
 */
public class AiseSyslogEventListenerTest {

	/**
	 * The thread-bound session shared by setup, the test and teardown.
	 */
	private Session session;

	@Before
	public void abre() throws Exception {
		// The DAO support gets the shared H2 factory through its sessionFactory field, set by
		// reflection, so it works on the same database as the test.
		EloDaoSupportHibernate eloDaoSupport = new EloDaoSupportHibernate();
		ReflectionTestUtils.setField(eloDaoSupport, "sessionFactory", HibernateH2.sessionFactory());
		GenericApplicationContext context = new GenericApplicationContext();
		// Each bean is registered under a fixed name before refresh; refresh has to run before the
		// context is handed to SpringContext.
		context.getBeanFactory().registerSingleton("modulo", Modulo.TRIBUTOS.getCodigo());
		context.getBeanFactory().registerSingleton("databaseType", DatabaseEnum.H2.getName());
		context.getBeanFactory().registerSingleton("h2SequenceStub", new H2SequenceStub());
		context.getBeanFactory().registerSingleton("eloDaoSupport", eloDaoSupport);
		context.refresh();
		// The SpringContext instance is dropped at once, so only the effect of
		// setApplicationContext counts.
		new SpringContext().setApplicationContext(context);

		// With the thread session context this is the session that HibernateH2.sql also uses, so
		// the insert below joins this transaction.
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Register with type 2 and code 7 whose numero '10' is the before value the first test
		// expects; imune 'N' never changes, so it must not show up in the audit.
		HibernateH2.sql("insert into tribcadastrogeral (tipocadastro, cadastrogeral, numero, imune) values (2, 7, '10', 'N')");
	}

	@After
	public void fecha() throws Exception {
		// Undoes the inserted register and the entity changes; the check avoids rolling back a
		// transaction that has already ended.
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
		// The listener commits the audit row in its own session.
		Session limpeza = HibernateH2.sessionFactory().openSession();
		// The link rows are deleted first because they point at syslog rows by idLog, as the join
		// in the third test shows; the commit makes the cleanup last for the next test.
		limpeza.beginTransaction();
		limpeza.createSQLQuery("delete from syslogtribcadastro").executeUpdate();
		limpeza.createSQLQuery("delete from syslog").executeUpdate();
		limpeza.getTransaction().commit();
		limpeza.close();
	}

	/**
	 * Checks that the update audit holds the changed column alone, with its old and new value.
	 */
	@Test
	public void alteracaoGravaSoOCampoAlterado() throws Exception {
		// MOBILIARIO with code "7" has to match the row inserted as tipocadastro 2 and
		// cadastrogeral 7, so the test relies on MOBILIARIO standing for 2.
		CadastroGeralAiseEntity cadastro = (CadastroGeralAiseEntity) session.get(CadastroGeralAiseEntity.class,
				CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, "7"));
		// Changing numero from '10' to '12' and flushing sends the UPDATE now, which fires the
		// post-update listener before the query below.
		cadastro.setNumero("12");
		session.flush();

		// uniqueResult throws if the update produced more than one audit row, so the test also
		// requires exactly one.
		Object[] log = (Object[]) session.createSQLQuery(
				"select descricao, tipoOperacao, estadoAnterior, estadoFinal, primaryKeyValues from syslog").uniqueResult();
		assertEquals("TRIBCADASTROGERAL", log[0]);
		// The type column is compared through Number, whatever numeric class the driver returns.
		assertEquals(Operacao.UPDATE.intValue(), ((Number) log[1]).intValue());
		// Only NUMERO appears, before as 10 and after as 12; unchanged columns such as IMUNE are
		// left out.
		assertEquals("NUMERO=10", log[2]);
		assertEquals("NUMERO=12", log[3]);
		// Key values are joined by ';', so the two-column key 2 and 7 gives "2;7", which splits
		// into 2 parts.
		assertEquals(2, log[4].toString().split(";").length);
	}

	@Test
	public void alteracaoDeDataGravaAHoraDoDia() throws Exception {
		CadastroGeralAiseEntity cadastro = (CadastroGeralAiseEntity) session.get(CadastroGeralAiseEntity.class,
				CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, "7"));
		// The new value carries 15:30:00, so the assertion fails if the audit keeps only the day.
		cadastro.setDataAlteracao(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("18/12/2026 15:30:00"));
		session.flush();

		// Expects the same dd/MM/yyyy HH:mm:ss layout that was parsed, hours included.
		assertEquals("DATAALTERACAO=18/12/2026 15:30:00", session.createSQLQuery("select estadoFinal from syslog").uniqueResult());
	}

	@Test
	public void alteracaoDoMobiliarioLigaOLogAoCadastro() throws Exception {
		// The business register shares the key 2 and 7 of the general register inserted in setup,
		// with telefone '1' as the old value.
		HibernateH2.sql("insert into TribCadastroMobiliario (tipocadastro, cadastrogeral, telefone) values (2, 7, '1')");
		CadastroMobiliarioEntity mobiliario = (CadastroMobiliarioEntity) session.get(CadastroMobiliarioEntity.class,
				CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, "7"));
		mobiliario.setTelefone("2");
		session.flush();

		// The join returns a row only when the audit row has its link row; uniqueResult requires
		// exactly one such pair.
		Object[] log = (Object[]) session.createSQLQuery(
				"select l.primaryKeyNames, l.primaryKeyValues, l.estadoFinal, c.tipoCadastro, c.cadastroGeral"
						+ " from syslog l join syslogtribcadastro c on c.idLog = l.idLog").uniqueResult();
		// Key names and key values come in the same order and with the same ';' separator, so
		// position n of one matches position n of the other.
		assertEquals("TIPOCADASTRO;CADASTROGERAL", log[0]);
		assertEquals("2;7", log[1]);
		assertEquals("TELEFONE=2", log[2]);
		// The link row carries the register key itself, type 2 and code 7.
		assertEquals(2L, ((Number) log[3]).longValue());
		assertEquals(7L, ((Number) log[4]).longValue());
	}

}
