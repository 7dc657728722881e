package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoDocumentoHibernate com operações de CRUD ao banco de dados
 *
 */
@Repository (value = "repositoryTipoDocumento")
public class DaoTipoDocumentoHibernate extends DaoSequenciaHibernate<TipoDocumentoEntity, Long> implements RepositoryTipoDocumento {
	
	private static final long serialVersionUID = 4119638671445081780L;
		
	/**
	 * Construtor padrão
	 */
	public DaoTipoDocumentoHibernate() {
		super(TipoDocumentoEntity.class);
	}
	
	/**
	 * Busca os tipos de documentos ativos
	 * 
	 * @return Um List de TipoDocumentoEntity contendo os tipos de documentos da busca
	 */
	@Override
	public List<TipoDocumentoEntity> buscarTiposDocumento() {
		// Only rows with inativo = "N" are returned, and no ordering is set.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoEntity.class).add(Restrictions.eq("inativo", "N"));
		return findByCriteria(criteria);
	}
	
	/**
	 * Carrega os tipos de documentos por tipo de inscrição
	 * 
	 * @param tipoInscricao
	 * @return Um List de TipoDocumentoEntity contendo os tipos de documentos de acordo com o tipo de inscrição correspondente;
	 */
	@Override
	public List<TipoDocumentoEntity> carregaTiposDocumentoPorTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		
		// Matches sigla case-insensitively and exactly. It applies no inativo filter, so inactive
		// document types are included. A null tipoInscricao throws NullPointerException.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoEntity.class)
				.createCriteria("tiposInscricao", "ti")
				.add(Restrictions.ilike("ti.sigla", tipoInscricao.getSigla(), MatchMode.EXACT));
		return findByCriteria(criteria);
	}

	@Override
	public List<TipoDocumentoEntity> buscarTiposDocumento(Long[] tipos) {
		// tipos are compared with the tipoDocumento property, not the id. Only active rows among
		// them are returned.
		DetachedCriteria criteria = DetachedCriteria.forClass(TipoDocumentoEntity.class)
				.add(Restrictions.eq("inativo", "N"))
				.add(Restrictions.in("tipoDocumento", tipos));
		return findByCriteria(criteria);
	}
}
