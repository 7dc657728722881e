/*
 * Tests user lookups against the shared H2 schema, each in a transaction rolled back by teardown.
 * The setup gives person 1, CPF 11122233344, a user ANA with password 'x1', access to module '05',
 * and the selector ADM_ISS of that module in entity 1. The tests cover login by user name or
 * document, lookups by document and role, users by module, and selectors by module and user.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.ralronex.util.sql.Modulo;

/**
 * The login and user lookups of DaoUsuarioHibernate, DaoUsuarioSeletorHibernate and
 * DaoSeletorHibernate, run on the generated schema.
 */
public class DaoUsuarioHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// ANA, with password 'x1', is the only user; module '05' and selector ADM_ISS exist before
		// the rows that link ANA to them.
		HibernateH2.sql("insert into pessoa (pessoa, nome, cnpj_cpf) values (1, 'Ana', '11122233344')",
				"insert into USUARIO (usuario, ativo, senha, pessoa) values ('ANA', 'S', 'x1', 1)",
				"insert into MODULO (modulo) values ('05')",
				"insert into SELETOR (modulo, seletor) values ('05', 'ADM_ISS')",
				"insert into Entidade (entidade, nome) values (1, 'Prefeitura')",
				"insert into USUARIOSELETOR (entidade, modulo, seletor, usuario) values (1, '05', 'ADM_ISS', 'ANA')",
				"insert into USUARIOMODULO (modulo, usuario) values ('05', 'ANA')");
	}

	@After
	public void fecha() {
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void loginPorUsuarioOuDocumentoESenha() throws Exception {
		DaoUsuarioHibernate dao = HibernateH2.dao(new DaoUsuarioHibernate());
		// The login name or the person's document with the right password both find ANA; a wrong
		// password gives null.
		assertEquals("ANA", dao.verificarLogin("ANA", "x1").getUsuario());
		assertEquals("ANA", dao.verificarLogin("11122233344", "x1").getUsuario());
		assertNull(dao.verificarLogin("ANA", "errada"));
		// The overload without a password finds the user by document alone.
		assertEquals("ANA", dao.verificarLogin("11122233344").getUsuario());
	}

	@Test
	public void usuarioPorDocumentoEPrograma() throws Exception {
		DaoUsuarioHibernate dao = HibernateH2.dao(new DaoUsuarioHibernate());
		// ANA holds only the ADM_ISS selector, so the admin lookup finds her while the
		// fiscalization lookup returns null.
		assertEquals("ANA", dao.getUsuarioAdminIssByCnpjCpf("11122233344").getUsuario());
		assertNull(dao.getUsuarioFiscalizacaoByCnpjCpf("11122233344"));
	}

	@Test
	public void usuariosDoModulo() throws Exception {
		DaoUsuarioHibernate dao = HibernateH2.dao(new DaoUsuarioHibernate());
		// Clears the session's first-level cache, so the query builds its users from the database
		// rows alone.
		session.clear();
		// The rows use module '05', so the single user found shows that TRIBUTOS has the code
		// '05'.
		assertEquals(1, dao.carregarUsuariosPorModulo(Modulo.TRIBUTOS).size());
	}

	@Test
	public void seletoresDoUsuario() throws Exception {
		// One selector row for ANA in module '05'; the same key then loads ADM_ISS itself, and the
		// module lists one selector.
		assertEquals(1, HibernateH2.dao(new DaoUsuarioSeletorHibernate()).getUsuarioSeletor(Modulo.TRIBUTOS.getCodigo(), "ANA").size());
		assertEquals("ADM_ISS", HibernateH2.dao(new DaoSeletorHibernate()).getSeletor(Modulo.TRIBUTOS.getCodigo(), "ADM_ISS").getId().getSeletor());
		assertEquals(1, HibernateH2.dao(new DaoSeletorHibernate()).getSeletorByModulo(Modulo.TRIBUTOS.getCodigo()).size());
	}

}
