/*
 * Resolves SituacaoMobiliarioEntity records in three ways: by fixed ids held in constants, by the
 * id of its linked tipoSituacaoMobiliario, or through the SituacaoMobiliarioAlvaraEntity mapping
 * table. Each fixed-id getter builds a criteria with a single id equality and runs it through the
 * inherited findByCriteriaUnique. The two mapping lookups, one from the enum and one from a raw
 * Long, share a private helper that reads the mapping row and returns the situacao it points to.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * DaoSituacaoMobiliarioHibernate. Classe concreta que implementa a interface RepositorySituacaoMobiliario,
 * responsavel pelas operacoes de CRUD.
 */
@Repository(value="repositorySituacaoMobiliario")
public class DaoSituacaoMobiliarioHibernate extends DaoSequenciaHibernate<SituacaoMobiliarioEntity, Long> implements RepositorySituacaoMobiliario {
	private static final long serialVersionUID = 1L;
	/**
	 * Fixed primary-key values matched against the id column by the getters below.
	 * TIPOSITUACAOMOBILIARIONORMAL is instead compared with the id of the joined
	 * tipoSituacaoMobiliario.
	 */
	private final static long SITUACAONORMAL = 0L;
	private final static long EMITEISSENAOEMITETAXAS = 3L;
	private final static long SITUACAOBAIXADO = 9L;
	private final static long SITUACAODESATUALIZADO = 6L;
	private final static long TIPOSITUACAOMOBILIARIONORMAL = 0L;

	public DaoSituacaoMobiliarioHibernate() {
		super(SituacaoMobiliarioEntity.class);
	}

	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioNormal() {
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioEntity.class).add(Restrictions.eq("id", SITUACAONORMAL));

		return findByCriteriaUnique(criteria);
	}
	
	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioEmiteIssENaoEmiteTaxas() {
		DetachedCriteria criteria =  DetachedCriteria.forClass(SituacaoMobiliarioEntity.class).add(Restrictions.eq("id", EMITEISSENAOEMITETAXAS));

		return findByCriteriaUnique(criteria);
	}

	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioBaixado() {
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioEntity.class).add(Restrictions.eq("id", SITUACAOBAIXADO));

		return findByCriteriaUnique(criteria);
	}

	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioDesatualizado() {
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioEntity.class).add(Restrictions.eq("id", SITUACAODESATUALIZADO));

		return findByCriteriaUnique(criteria);
	}

	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioByTipoNormal() {
		// The join through alias "tipo" filters on the related type's id rather than on the
		// situacao's own id, so several situacoes can match.
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioEntity.class).createAlias("tipoSituacaoMobiliario", "tipo").add(Restrictions.eq("tipo.id", TIPOSITUACAOMOBILIARIONORMAL));

		List<SituacaoMobiliarioEntity> listaSituacaoMobiliario = findByCriteria(criteria);

		// No order is set, so when several rows match, which one comes first depends on the
		// database. An empty or null result gives null.
		if (listaSituacaoMobiliario != null && listaSituacaoMobiliario.size() > 0) {
			return listaSituacaoMobiliario.get(0);
		}
		return null;
	}
					 
	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara) { 
				
		// The enum is reduced to its codigo, which is used as the mapping row id. A null argument
		// would fail here on getCodigo.
		return getSituacaoMobiliarioEntity(situacaoMobiliarioAlvara.getCodigo());
	}
	
	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioBySituacaoMobiliarioAlvara(Long situacaoMobiliarioAlvara) { 
		
		// obtendo da tabela de de/para ligada a tabela de situacao mobiliario
		return getSituacaoMobiliarioEntity(situacaoMobiliarioAlvara);
	}
	
	/**
	 * The criteria targets SituacaoMobiliarioAlvaraEntity, not this DAO's own entity, and is
	 * executed with findByCriteriaUniqueAny. For example, an id of 3 loads mapping row 3 and
	 * returns its getSituacaoMobiliario().
	 */
	private SituacaoMobiliarioEntity getSituacaoMobiliarioEntity(Long situacaoMobiliarioAlvara) {
		
		// obtendo da tabela de de/para ligada a tabela de situacao mobiliario
		DetachedCriteria criteria = DetachedCriteria.forClass(SituacaoMobiliarioAlvaraEntity.class	).add(Restrictions.eq("id", situacaoMobiliarioAlvara));
		
		SituacaoMobiliarioAlvaraEntity situacao = findByCriteriaUniqueAny(criteria);

		// When no mapping row has the given id, the result is null rather than an exception.
		if(situacao != null){
			return situacao.getSituacaoMobiliario();
		}
		
		return null;		
	}
}
