/*
 * Looks up UrlArquivoRedeSimEntity records either by id or by document plus URL. New ids come from
 * the urlArquivoRedeSim sequence of the ALVARAONLINE module.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.UrlArquivoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryUrlArquivoRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryUrlArquivoRedeSim")
public class DaoUrlArquivoRedeSimHibernate extends DaoSequenciaHibernate<UrlArquivoRedeSimEntity, Long>
		implements RepositoryUrlArquivoRedeSim {

	private static final long serialVersionUID = 1L;
						
	public DaoUrlArquivoRedeSimHibernate() {
		super(UrlArquivoRedeSimEntity.class);
	}					

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE,"urlArquivoRedeSim");
	}
	
	@Override
	public UrlArquivoRedeSimEntity buscarUrlArquivoPorId(Long id) {
		DetachedCriteria criteria = DetachedCriteria.forClass(UrlArquivoRedeSimEntity.class);
		// The id is matched through criteria rather than a direct load, and a single entity is
		// returned.
		criteria.add(Restrictions.eq("id", id));
		return findByCriteriaUnique(criteria);
	}
					
	@Override
	public UrlArquivoRedeSimEntity findUrlArquivoRedeSimByDocumentoAndUrl(SolicitacaoDocRedeSimEntity idSolicitacaoDoc, String url) {
		DetachedCriteria criteria = DetachedCriteria.forClass(UrlArquivoRedeSimEntity.class);
		// The document is compared as an entity reference, so it must carry the id of a stored
		// SolicitacaoDocRedeSimEntity; together with the URL it is treated as selecting one
		// record.
		criteria.add(Restrictions.eq("idSolicitacaoDoc", idSolicitacaoDoc));
		criteria.add(Restrictions.eq("url", url));
		return findByCriteriaUnique(criteria);
	}
}
