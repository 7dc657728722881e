/*
 * Spring repository for AiseTipoDocumentoEntity with Long keys. It adds no queries of its own and
 * relies on the generic DaoHibernate operations bound to that entity class.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.AiseTipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAiseTipoDocumento;

import org.springframework.stereotype.Repository;

@Repository("repositoryAiseTipoDocumento")
public class DaoAiseTipoDocumentoHibernate extends DaoHibernate<AiseTipoDocumentoEntity, Long> implements RepositoryAiseTipoDocumento {

	private static final long serialVersionUID = 3083465096295625789L;

	public DaoAiseTipoDocumentoHibernate() {
		super(AiseTipoDocumentoEntity.class);
    }
	
}
