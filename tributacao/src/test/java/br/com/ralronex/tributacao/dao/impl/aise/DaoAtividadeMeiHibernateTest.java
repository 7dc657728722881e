/*
 * Checks carregaListaAtividadeMeiPorMobiliario on the shared H2 schema: a business register, type
 * 2 and code 7, linked to MEI activity 5 must return that activity. The rows are inserted in the
 * test's transaction and rolled back in teardown.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * carregaListaAtividadeMeiPorMobiliario: the MEI activities linked to a business register.
 */
public class DaoAtividadeMeiHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Rows go in key order: general register, business register, activity, then the link that
		// joins register 7 to activity 5.
		HibernateH2.sql("insert into tribcadastrogeral (tipocadastro, cadastrogeral) values (2, 7)",
				"insert into TribCadastroMobiliario (tipocadastro, cadastrogeral) values (2, 7)",
				"insert into tribatividademei (atividademei) values (5)",
				"insert into tribmobiliarioatividademei (mobiliarioatividademei, tipocadastro, cadastrogeral, atividademei) values (1, 2, 7, 5)");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void atividadesMeiDoMobiliario() throws Exception {
		DaoAtividadeMeiHibernate dao = HibernateH2.dao(new DaoAtividadeMeiHibernate());
		// The argument 7 is the register code; the first item of the list must be activity 5, the
		// only one linked.
		assertEquals(Long.valueOf(5), dao.carregaListaAtividadeMeiPorMobiliario(7L).get(0).getAtividadeMei());
	}

}
