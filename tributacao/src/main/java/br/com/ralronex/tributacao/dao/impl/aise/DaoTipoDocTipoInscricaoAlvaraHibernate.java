/*
 * Maintains the link rows between document types and alvara registration types. It lists a
 * registration type's links by sigla, checks whether a given document type is already linked to a
 * sigla, and issues new ids from a named sequence in the ALVARAONLINE module.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoDocTipoInscricaoAlvaraHibernate com operações de CRUD ao banco de dados
 * 
 */
@Repository (value = "repositoryTipoDocTipoInscricaoAlvara")
public class DaoTipoDocTipoInscricaoAlvaraHibernate extends DaoSequenciaHibernate<TipoDocTipoInscricaoAlvaraEntity, Long> implements RepositoryTipoDocTipoInscricaoAlvara {

	private static final long serialVersionUID = 4119638671445081780L;
	
	/**
	 * Construtor padrão
	 */
	public DaoTipoDocTipoInscricaoAlvaraHibernate() {
		super(TipoDocTipoInscricaoAlvaraEntity.class);
	}

	/**
	 * Carrega os tipos de documentos por tipo de inscrição
	 * 
	 * @param tipoInscricao
	 * @return Uma lista de TipoDocTipoInscricaoAlvaraEntity contendo os tipos de documentos de acordo
	 *         com o tipo de inscrição correspondente;
	 */
	@Override
	public List<TipoDocTipoInscricaoAlvaraEntity> carregaTiposDocumentoPorTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		
		// Joins tipoInscricao as "ti". ilike with MatchMode.EXACT gives case-insensitive equality
		// on sigla, so "me" also matches "ME". The tipoInscricao argument must not be null,
		// because getSigla is called on it directly.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocTipoInscricaoAlvaraEntity.class)
				.createCriteria("tipoInscricao", "ti")
				.add(Restrictions.ilike("ti.sigla", tipoInscricao.getSigla(), MatchMode.EXACT));
			
		return findByCriteria(criteria);
	}

	@Override
	public Long getSequence() {
		
		// Ids come from the sequence named "TIPODOCTIPOINSCRICAOALVARA" under Modulo.ALVARAONLINE,
		// not from the no-argument form of the base class.
		return super.getSequence(Modulo.ALVARAONLINE, "TIPODOCTIPOINSCRICAOALVARA");
	}

	@Override
	public boolean isExisteTipoDocumento(TipoDocumentoEntity tipoDocumento, String tipoInscricao) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocTipoInscricaoAlvaraEntity.class);
		
		// Two joins, so a link row matches only when both its document type and its registration
		// type meet the conditions.
		criteria.createCriteria("tipoDocumento", "tipoDoc");
		criteria.add(Restrictions.eq("tipoDoc.tipoDocumento", tipoDocumento.getTipoDocumento()));
		
		criteria.createCriteria("tipoInscricao", "tipoInsc");
		// Plain eq, so unlike the listing method this sigla comparison does not ignore case.
		criteria.add(Restrictions.eq("tipoInsc.sigla", tipoInscricao));
		
		// True when the query returns at least one link row. The matched rows are otherwise
		// discarded.
		return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
	}
}
