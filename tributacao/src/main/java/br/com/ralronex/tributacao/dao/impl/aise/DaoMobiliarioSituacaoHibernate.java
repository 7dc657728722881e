/*
 * Spring repository for mobiliary situation records, whose composite key embeds a general-registry
 * key made of a code and a type plus a sequence number. situacaoCadastroMobiliario looks up the
 * one row flagged current for a registry code of type 2. getSequencia gives the next free sequence
 * number for a registry key. buscaMobiliarioSituacaoPorCodMobiliario lists every row sharing a
 * code. Sequence handling comes from DaoSequenciaHibernate, which this class extends.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.exception.common.runtime.DaoException;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryMobiliarioSituacao")
public class DaoMobiliarioSituacaoHibernate extends DaoSequenciaHibernate<MobiliarioSituacaoEntity, MobiliarioSituacaoPK> implements RepositoryMobiliarioSituacao {

	private static final long serialVersionUID = 1L;

	public DaoMobiliarioSituacaoHibernate() {
		super(MobiliarioSituacaoEntity.class);
	}
	
	@Override
	public MobiliarioSituacaoEntity situacaoCadastroMobiliario(Long cadastro) {
		StringBuilder query = new StringBuilder();
		query.append("SELECT m FROM mobiliariosituacao m, situacaomobiliario s ");
		query.append("WHERE s.id = m.situacaoMobiliario and ");
		query.append("m.atual = 'S' and ");
		query.append("m.id.cadastroGeralPK.tipo = 2 and ");
		// The code is appended straight into the HQL text, so a null cadastro becomes the literal
		// "null" in the query.
		query.append("m.id.cadastroGeralPK.codigo = " + cadastro);
		
		List<MobiliarioSituacaoEntity> mobSituacao = findByHql(query.toString(), null);
		
		// Any count other than exactly one, including zero rows, raises DaoException, so callers
		// get a single entity or an exception, never null.
		if (EloListUtils.safeIsEmpty(mobSituacao) || mobSituacao.size() != 1){
			throw new DaoException("Cadastro Mobiliário possui mais de uma Situação Mobiliário marcada como atual.");
		}
		
		return mobSituacao.get(0);
	}
	
	@Override
	public Long getSequencia(CadastroGeralAisePK cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(MobiliarioSituacaoEntity.class);
		criteria.setProjection(Projections.max("id.sequencia"));
		criteria.add(Restrictions.eq("id.cadastroGeralPK.codigo", cadastroGeral.getCodigo()));
		criteria.add(Restrictions.eq("id.cadastroGeralPK.tipo", cadastroGeral.getTipo()));

		// The max projection is null when the key has no rows yet; otherwise it is the highest
		// sequence, so a maximum of 4 yields 5 and no rows yields 1.
		Long sequencia = (Long) findByCriteriaUniqueAny(criteria);
		if (sequencia == null) {
			sequencia = new Long(1L);
		} else {
			sequencia++;
		}
		return sequencia;
	}

	@Override
	public List<MobiliarioSituacaoEntity> buscaMobiliarioSituacaoPorCodMobiliario(Long cadastro) {
		// Only the code is filtered, not the type, so rows of every tipo that share this code come
		// back together.
		DetachedCriteria criteria = DetachedCriteria.forClass(MobiliarioSituacaoEntity.class).add(
				Restrictions.eq("id.cadastroGeralPK.codigo", cadastro));
		return findByCriteria(criteria);
	}
}
