/*
 * Checks busca on the shared H2 schema, where the cancellation number restarts for each entity and
 * exercise. Entity 1 has exercises 2023 and 2024, each with a cancellation numbered 1, so the
 * lookup has to pick the row by exercise and not by number alone.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertSame;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

/**
 * busca: a cancellation by its number, which each entity and exercise numbers on its own sequence.
 */
public class DaoCancelamentoDebitoHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Both cancellations share id 1 and entity 1; only the exercise, 2023 or 2024, tells them
		// apart.
		HibernateH2.sql("insert into Entidade (entidade) values (1)",
				"insert into tribexercicio (exercicio) values (2023)",
				"insert into tribexercicio (exercicio) values (2024)",
				"insert into tribentidadetributacao (entidade, exercicio) values (1, 2023)",
				"insert into tribentidadetributacao (entidade, exercicio) values (1, 2024)",
				"insert into tribcancelamentodebito (entidade, exercicio, idCancelamento) values (1, 2023, 1)",
				"insert into tribcancelamentodebito (entidade, exercicio, idCancelamento) values (1, 2024, 1)");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void cancelamentoDoExercicio() throws Exception {
		DaoCancelamentoDebitoHibernate dao = HibernateH2.dao(new DaoCancelamentoDebitoHibernate());
		// The 2024 exercise comes from a second DAO, so the two lookups have to agree on the same
		// row.
		EntidadeTributacaoEntity exercicio2024 = HibernateH2.dao(new DaoEntidadeTributacaoHibernate()).getExercicioAtual(1L, 2024L);
		// assertSame needs the very object loaded above, so it holds only when both DAOs resolve
		// to one loaded instance; a 2023 hit would fail as well.
		assertSame(exercicio2024, dao.busca(exercicio2024, 1L).getCancelamentoDebitoPk().getEntidadeTributacao());
	}

}
