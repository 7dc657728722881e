/*
 * Finds the most recent alvará de localização document for a person. A subquery picks the highest
 * exercicio in which that person has such a document. The outer query then takes the largest
 * document number within that exercise and returns it as a DocumentoAiseVo with idDocumento and
 * exercicio.
 */
package br.com.ralronex.tributacao.dao.impl.alvara;

import br.com.ralronex.tributacao.dao.impl.aise.DaoDocumentoAiseHibernate;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.vo.DocumentoAiseVo;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.repository.alvara.RepositoryDocumentoAiseAlvara;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("repositoryDocumentoAiseAlvara")
public class DaoDocumentoAiseAlvaraHibernate extends DaoDocumentoAiseHibernate implements RepositoryDocumentoAiseAlvara {

	private static final long serialVersionUID = 1L;

	@Override
	public DocumentoAiseVo loadLastDocumentoAlvaraEmitido(Long codPessoa) {
		
		//Busca o ultimo exercicio em que foi impresso o alvara
		DetachedCriteria subquery = DetachedCriteria.forClass(DocumentoAiseEntity.class);
		// Yields a single value, which the outer query compares with equality.
		subquery.setProjection(Projections.max("id.exercicio"));
		subquery.add(Restrictions.eq("id.tipoDocumento.tipoDocumento", DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo()));
		subquery.add(Restrictions.eq("pessoa.id", codPessoa));
		
		DetachedCriteria criteria = DetachedCriteria.forClass(DocumentoAiseEntity.class);
		// The subquery is not correlated, so the document type and person must be repeated here;
		// without them, other people's documents from the same exercise would be counted.
		criteria.add(Subqueries.propertyEq("id.exercicio", subquery));
		criteria.add(Restrictions.eq("id.tipoDocumento.tipoDocumento", DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo()));
		criteria.add(Restrictions.eq("pessoa.id", codPessoa));
		// Grouping by the one exercise leaves a single row; for example, documents 3 and 7 in that
		// exercise give idDocumento 7.
		criteria.setProjection(Projections.projectionList()
				.add(Projections.max("id.documento"), "idDocumento")
		    	.add(Projections.groupProperty("id.exercicio"), "exercicio")
				);
		criteria.setResultTransformer(Transformers.aliasToBean(DocumentoAiseVo.class));

		return (DocumentoAiseVo) findByCriteriaUniqueAny(criteria);
	}
	
	
}
