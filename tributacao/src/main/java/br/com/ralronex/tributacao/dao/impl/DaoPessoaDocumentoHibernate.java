/*
 * Stores and reads a pessoa's documents, whose composite key is the pessoa plus a per-pessoa
 * sequence number. saveOrUpdate numbers a new document by asking maxPessoaDocumentoByPessoa for
 * the highest number in use and adding one, then merges it into the session. The reads list one
 * pessoa's documents in sequence order or find a single document by its file's Unico id.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaDocumentoEntityPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.RepositoryPessoaDocumento;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryPessoaDocumento")
public class DaoPessoaDocumentoHibernate extends DaoHibernate<PessoaDocumentoEntity, PessoaDocumentoEntityPK>
		implements RepositoryPessoaDocumento {

	private static final long serialVersionUID = 1L;

	public DaoPessoaDocumentoHibernate() {
		super(PessoaDocumentoEntity.class);
	}

	@Override
	public PessoaDocumentoEntity saveOrUpdate(PessoaDocumentoEntity pessoaDocumento) {
		// A new document takes the next sequence of its pessoa, starting at 1.
		if (pessoaDocumento.getId().getPessoaDocumento() == null) {
			Long maior = maxPessoaDocumentoByPessoa(pessoaDocumento.getId().getPessoa());
			// A pessoa holding documents 1, 2 and 5 gets 6 next, and a pessoa with none gets null
			// from the max and starts at 1. The number is written into the caller's own id object
			// before the merge.
			pessoaDocumento.getId().setPessoaDocumento(maior == null ? 1L : maior + 1L);
		}
		// merge returns the session's managed instance, so callers must keep working with the
		// returned object rather than the argument.
		return (PessoaDocumentoEntity) getSession().merge(pessoaDocumento);
	}

	@Override
	public Long maxPessoaDocumentoByPessoa(PessoaEntity pessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaDocumentoEntity.class)
				.add(Restrictions.eq("id.pessoa", pessoa))
				.setProjection(Projections.max("id.pessoaDocumento"));
		// SQL max over no rows is null, which is what lets saveOrUpdate tell a pessoa with no
		// documents apart.
		return findByCriteriaUniqueAny(criteria);
	}

	@Override
	public List<PessoaDocumentoEntity> findArquivosEnviadosByPessoa(PessoaEntity pessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaDocumentoEntity.class)
				.add(Restrictions.eq("id.pessoa", pessoa))
				.addOrder(Order.asc("id.pessoaDocumento"));
		return findByCriteria(criteria);
	}

	@Override
	public PessoaDocumentoEntity loadByIdUnico(Long idUnico) {
		// The entity maps no idUnico of its own: the document's Unico id is its file's, set when the file is sent to Unico.
		DetachedCriteria criteria = DetachedCriteria.forClass(PessoaDocumentoEntity.class)
				.add(Restrictions.eq("eloArquivo.id", idUnico));
		return findByCriteriaUnique(criteria);
	}

}
