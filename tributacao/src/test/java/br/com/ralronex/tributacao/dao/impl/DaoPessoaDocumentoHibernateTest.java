/*
 * Runs loadByIdUnico against the shared H2 schema inside a transaction that teardown rolls back.
 * Two people each own a document number 1, on files 31 and 32, so the lookup has to pick the
 * person through the file id rather than through the document number.
 */
package br.com.ralronex.tributacao.dao.impl;

import static org.junit.Assert.assertEquals;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.ralronex.tributacao.dao.impl.aise.HibernateH2;

/**
 * loadByIdUnico: a person's document found by the Unico id of its file.
 */
public class DaoPessoaDocumentoHibernateTest {

	private Session session;

	@Before
	public void abre() throws Exception {
		session = HibernateH2.sessionFactory().getCurrentSession();
		session.beginTransaction();
		// Both documents use pessoaDocumento 1, so only idEloArquivo tells them apart: 31 for
		// person 1 and 32 for person 2.
		HibernateH2.sql("insert into pessoa (pessoa, nome, cnpj_cpf) values (1, 'Ana', '11122233344')",
				"insert into pessoa (pessoa, nome, cnpj_cpf) values (2, 'Bia', '55566677788')",
				"insert into eloarquivo (ID, nome) values (31, 'rg-ana.pdf')",
				"insert into eloarquivo (ID, nome) values (32, 'rg-bia.pdf')",
				"insert into PessoaDocumento (pessoa, pessoaDocumento, idEloArquivo) values (1, 1, 31)",
				"insert into PessoaDocumento (pessoa, pessoaDocumento, idEloArquivo) values (2, 1, 32)");
	}

	@After
	public void fecha() {
		// Rolling back removes the inserted rows, so the next test sees an empty schema.
		if (session != null && session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	@Test
	public void documentoPeloIdUnicoDoArquivo() throws Exception {
		DaoPessoaDocumentoHibernate dao = HibernateH2.dao(new DaoPessoaDocumentoHibernate());
		// File 32 belongs to person 2, so the loaded document's key must point at person 2 and not
		// at person 1.
		assertEquals(Long.valueOf(2), dao.loadByIdUnico(32L).getId().getPessoa().getId());
	}

}
