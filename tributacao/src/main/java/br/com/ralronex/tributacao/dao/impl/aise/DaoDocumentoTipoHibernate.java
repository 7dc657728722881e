/*
 * Looks up document types. The one query here returns the single type whose tipoDocumento equals
 * the constant tipoDocumentoAlvara (8), which the field's comment names as the location permit.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.DocumentoTipoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 
 * Classe utilizada para consultas referente 
 * a Tipos de Documentos
 * 
 * @see DaoHibernate
 *
 */
@Repository("repositoryDocumentoTipo")
public class DaoDocumentoTipoHibernate extends DaoHibernate<DocumentoTipoEntity, Long> implements RepositoryDocumentoTipo {
	
	private static final long serialVersionUID = 1L;
	
	@Resource
	private RepositoryDocumentoTipo repositoryDocumentoTipo;
	
	/**
	 * Alvará de Localizacao
	 */
	private static final long tipoDocumentoAlvara = 8L;
	
	public DaoDocumentoTipoHibernate() {
		super(DocumentoTipoEntity.class);
	}
	
	/**
	 * @return DocumentoTipoEntity
	 */
	@Override
	public DocumentoTipoEntity getDocumentoTipoAlvaraLocalizacao() {
		// Matches tipoDocumento exactly against the constant and returns one entity through
		// findByCriteriaUnique rather than a list.
		DetachedCriteria criteria = DetachedCriteria.forClass(DocumentoTipoEntity.class)
				.add(Restrictions.eq("tipoDocumento", tipoDocumentoAlvara));
		return findByCriteriaUnique(criteria);
	}
	
}
