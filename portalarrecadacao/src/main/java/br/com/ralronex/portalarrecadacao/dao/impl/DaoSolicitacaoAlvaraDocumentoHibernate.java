/*
 * Stores documents sent with a license request and loads all documents for a given request entity.
 * The query joins to the request and filters on that request's own id property. Sequence values
 * are requested under ALVARAONLINE.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoSolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoAlvaraDocumento")
public class DaoSolicitacaoAlvaraDocumentoHibernate
		extends DaoSequenciaHibernate<SolicitacaoAlvaraDocumentoEntity, Long>
		implements DaoSolicitacaoAlvaraDocumento, RepositorySolicitacaoAlvaraDocumento {
	
	private static final long serialVersionUID = -7198804107058466182L;

	public DaoSolicitacaoAlvaraDocumentoHibernate() {
		super(SolicitacaoAlvaraDocumentoEntity.class);
	}
	
	@Override
	public List<SolicitacaoAlvaraDocumentoEntity> carregaDocumentosEnviados(SolicitacaoAlvaraEntity solicitacao)  {
		// createCriteria opens a sub-criteria on the solicitacaoAlvara association, so the eq
		// restriction applies to the joined request. The results are still document entities. The
		// solicitacao argument must not be null, since its id is read here.
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoAlvaraDocumentoEntity.class).createCriteria("solicitacaoAlvara").add(Restrictions.eq("solicitacaoAlvara", solicitacao.getSolicitacaoAlvara()));
        return findByCriteriaAny(criteria);
	}

	@Override
	public Long getSequence() {
		// The sequence name is passed in upper case, unlike most sibling DAOs. It goes to the
		// superclass exactly as written.
		return super.getSequence(Modulo.ALVARAONLINE, "SOLALVARADOCUMENTO");
	}
}
