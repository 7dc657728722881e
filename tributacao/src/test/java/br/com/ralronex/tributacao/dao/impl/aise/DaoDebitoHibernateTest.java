/*
 * Checks that carregaListaDebito filters by the situation type of a debt's installments, on the
 * shared H2 schema. The setup builds one debt, 99, for register 2/7 with one installment whose
 * situation 10 has type 'A'. The three calls give "A", "P" and "X" and expect the debt only for
 * the code matching that type.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.ralronex.tributacao.domain.CadastroGeralPK;

/**
 * carregaListaDebito: the "pago" filter goes through the installments' situation type.
 */
public class DaoDebitoHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// The chain runs from installment situation 10 to situation type 1 with tipo 'A', which is
		// the value the filter ends up comparing.
		HibernateH2.sql("insert into Entidade (entidade) values (1)",
				"insert into tribexercicio (exercicio) values (2024)",
				"insert into tribentidadetributacao (entidade, exercicio) values (1, 2024)",
				"insert into tribguiarecolhimento (entidade, exercicio, guiaRecolhimento) values (1, 2024, 5)",
				"insert into tribcadastrogeral (tipocadastro, cadastrogeral) values (2, 7)",
				"insert into tribtiposituacaoparcela (tipoSituacaoParcela, tipo) values (1, 'A')",
				"insert into tribsituacaoparcela (situacaoParcela, tipoSituacaoParcela) values (10, 1)",
				"insert into tribdebito (entidade, exercicio, guiaRecolhimento, tipocadastro, cadastrogeral, subdivida, IDDEBITO)"
						+ " values (1, 2024, 5, 2, 7, 0, 99)",
				"insert into tribdebitoparcela (entidade, exercicio, guiarecolhimento, tipocadastro, cadastrogeral, subdivida, parcela, situacaodebito)"
						+ " values (1, 2024, 5, 2, 7, 0, 1, 10)");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void debitosPorSituacaoDasParcelas() throws Exception {
		DaoDebitoHibernate dao = HibernateH2.dao(new DaoDebitoHibernate());
		// "A" equals the installment's type, so debt 99 is returned once.
		assertEquals(1, dao.carregaListaDebito(null, "A", null, null, CadastroGeralPK.MOBILIARIO, 7L).size());
		// "P" and "X" match no installment type here, so both calls return an empty list.
		assertEquals(0, dao.carregaListaDebito(null, "P", null, null, CadastroGeralPK.MOBILIARIO, 7L).size());
		assertEquals(0, dao.carregaListaDebito(null, "X", null, null, CadastroGeralPK.MOBILIARIO, 7L).size());
	}

}
