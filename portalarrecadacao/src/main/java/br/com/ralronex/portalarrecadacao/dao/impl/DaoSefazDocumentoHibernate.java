/*
 * Hibernate repository for SEFAZ documents. carregaDocumentos lists the documents linked to one
 * alvará request, and getSequence supplies the sequence by module and name.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySefazDocumento;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySefazDocumento")
public class DaoSefazDocumentoHibernate 
	   extends    DaoSequenciaHibernate<SefazDocumentoEntity, Long>
	   implements RepositorySefazDocumento   {

	private static final long serialVersionUID = 1L;

	public DaoSefazDocumentoHibernate() {
		super(SefazDocumentoEntity.class);
	}

	@Override
	public List<SefazDocumentoEntity> carregaDocumentos(SolicitacaoAlvaraEntity solicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SefazDocumentoEntity.class);
		
		// createCriteria joins the solicitacaoAlvara association, so the restriction applies to
		// the joined request's solicitacaoAlvara property and compares it with the given request's
		// value. Because of this, solicitacao must not be null.
		criteria.createCriteria("solicitacaoAlvara")
				.add(Restrictions.eq("solicitacaoAlvara", solicitacao.getSolicitacaoAlvara()));
		
		return findByCriteriaAny(criteria);
	}
	
	@Override
	public Long getSequence() {
		 return super.getSequence(Modulo.ALVARAONLINE, "SEFAZDOCUMENTO");
	}		
}
