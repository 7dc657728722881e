/*
 * Runs CommandVerificaAcessoWebImpl over a real DaoAcessoWebHibernate on the shared H2 schema,
 * inside a transaction that teardown rolls back. One web access with CPF 11122233344 and password
 * 'x1' is linked to one permission type, and the test checks both a found document and an unknown
 * one on the same command.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.tributacao.command.impl.CommandVerificaAcessoWebImpl;

/**
 * The portal login's user lookup: CommandVerificaAcessoWebImpl over DaoAcessoWebHibernate finds the
 * web access by document with its permission types.
 */
public class DaoAcessoWebHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Access 1 is linked to permission type 3 of module '40' through the link table, which
		// gives the one permission that the test expects.
		HibernateH2.sql("insert into TribAcessoWeb (IDAcessoWeb, cpf, ativo, senha) values (1, '11122233344', 'A', 'x1')",
				"insert into TribAcessoWebTipoPermissao (IDAcessoWebTipoPermissao, modulo) values (3, '40')",
				"insert into TribAcessoWebAcessoTipoPermissao (IDAcessoWeb, IDAcessoWebTipoPermissao) values (1, 3)");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void acessoWebPorDocumentoComPermissoes() throws Exception {
		DaoAcessoWebHibernate dao = HibernateH2.dao(new DaoAcessoWebHibernate());
		CommandVerificaAcessoWebImpl command = new CommandVerificaAcessoWebImpl();
		// The DAO goes straight into the command's repositoryAcessoWeb field by reflection, so the
		// command queries H2.
		ReflectionTestUtils.setField(command, "repositoryAcessoWeb", dao);
		command.setCnpjCpf("11122233344");
		command.execute();
		// One link row inserted, so the access carries exactly one permission type.
		assertEquals(1, command.getAcessoWeb().getAcessoWebTipoPermissao().size());
		// The password is read apart from the entity, by the access id found above, and must be
		// 'x1'.
		assertEquals("x1", dao.getSenha(command.getAcessoWeb().getId()));

		// The same command is run again with a document that has no access; a null result shows
		// the earlier access is not kept.
		command.setCnpjCpf("0");
		command.execute();
		assertNull(command.getAcessoWeb());
	}

}
