/*
 * Checks cadastrosMobiliariosByCadastroGeralImobiliario on the shared H2 schema. A person owns
 * property register 1/3 and business register 2/7, and the business points at the property. The
 * test first gives the business a current situation 1 and expects it listed, then changes that
 * situation to 8 and expects an empty list, so the result depends on the current situation's code.
 * Teardown rolls everything back.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * cadastrosMobiliariosByCadastroGeralImobiliario: businesses on a property, kept by their current
 * situation.
 */
public class DaoCadastroMobiliarioHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Business 2/7 refers to property 1/3 through tipocadastroimobiliario and
		// cadastrogeralimobiliario; situations 1 and 8 must exist before a register can point at
		// them.
		HibernateH2.sql("insert into pessoa (pessoa, nome) values (1, 'Ana')",
				"insert into tribcadastrogeral (tipocadastro, cadastrogeral, exclusaoLogica, pessoa) values (1, 3, 'N', 1)",
				"insert into tribcadastrogeral (tipocadastro, cadastrogeral, exclusaoLogica, pessoa) values (2, 7, 'N', 1)",
				"insert into tribcadastroimobiliario (tipocadastro, cadastrogeral) values (1, 3)",
				"insert into TribCadastroMobiliario (tipocadastro, cadastrogeral, tipocadastroimobiliario, cadastrogeralimobiliario) values (2, 7, 1, 3)",
				"insert into tribsituacaomobiliario (situacaomobiliario) values (1)",
				"insert into tribsituacaomobiliario (situacaomobiliario) values (8)");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void mobiliariosDoImovelPelaSituacaoAtual() throws Exception {
		DaoCadastroMobiliarioHibernate dao = HibernateH2.dao(new DaoCadastroMobiliarioHibernate());
		// Sequence 1 is marked current with 'S' and situation 1.
		HibernateH2.sql("insert into TRIBMOBILIARIOSITUACAO (tipocadastro, cadastrogeral, sequencia, atual, situacaomobiliario) values (2, 7, 1, 'S', 1)");
		// Property code 3 with situation 1 gives one business; the two null arguments leave the
		// other parameters unset.
		assertEquals(1, dao.cadastrosMobiliariosByCadastroGeralImobiliario(3L, null, null).size());
		// The update changes only the situation code, to 8, with the row still current; the same
		// call now returns no business.
		HibernateH2.sql("update TRIBMOBILIARIOSITUACAO set situacaomobiliario = 8");
		assertEquals(0, dao.cadastrosMobiliariosByCadastroGeralImobiliario(3L, null, null).size());
	}

}
