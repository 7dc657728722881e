/*
 * Searches the addresses linked to permit registrations, keyed by a code plus registration type.
 * The free-text search keeps only imobiliário-type entries and requires every word of the input to
 * appear somewhere in the full address, ignoring case. The other lookups match an exact full
 * address or a registration code, and the single-result ones take the first row or return null.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEnderecoCadastroAlvara")
public class DaoEnderecoCadastroAlvaraHibernate extends DaoHibernate<EnderecoCadastroAlvaraEntity, CadastroGeralAisePK> implements RepositoryEnderecoCadastroAlvara {

	private static final long serialVersionUID = 1L;

	public DaoEnderecoCadastroAlvaraHibernate() {
		super(EnderecoCadastroAlvaraEntity.class);
	}
	
	@Override
	public List<EnderecoCadastroAlvaraEntity> getEnderecos(String descricao) {
		// descricao must not be null. Splitting on single spaces gives one ilike restriction per
		// word, so "rua centro" matches only addresses that contain both words, in either order.
		// Two spaces in a row yield an empty word, whose pattern matches any address.
		String[] params = descricao.split(" ");
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoCadastroAlvaraEntity.class)
				.add(Restrictions.eq("id.tipo", CadastroGeral.TIPOCADASTRO_IMOBILIARIO));
				
		for (String param : params) {
			criteria.add(Restrictions.ilike("enderecoCompleto", param, MatchMode.ANYWHERE));
		}
		// Ordering by full address keeps the slice asked for with 0 and 15 alphabetical.
		criteria.addOrder(Order.asc("enderecoCompleto"));
		return findByCriteria(criteria,0,15);
	}
	
	@Override
	public EnderecoCadastroAlvaraEntity getEnderecoPorDescricao(String descricao){
		// DISTINCT_ROOT_ENTITY removes repeated root entities from the list. When several rows
		// share the exact address, the first one in the list is returned, and null comes back when
		// none match.
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoCadastroAlvaraEntity.class, "ec")
				.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY)
				.add(Restrictions.eq("ec.enderecoCompleto", descricao))
				.addOrder(Order.desc("ec.enderecoCompleto"));
		
		List<EnderecoCadastroAlvaraEntity> enderecosCadastroAlvara = findByCriteria(criteria);
		if (EloListUtils.safeIsEmpty(enderecosCadastroAlvara)) {
			return null;
		}
		return enderecosCadastroAlvara.stream().findFirst().get();
	}

	@Override
	public EnderecoCadastroAlvaraEntity getEnderecoPorCodigo(Long cadastroGeral) {
		// Sorting by id.tipo ascending means that, when one code has addresses under several
		// registration types, the one with the lowest type value is returned. The result is null
		// when there are none.
		List<EnderecoCadastroAlvaraEntity> enderecos = findByCriteria(DetachedCriteria.forClass(EnderecoCadastroAlvaraEntity.class)
				.add(Restrictions.eq("id.codigo", cadastroGeral))
				.addOrder(Order.asc("id.tipo")));
		return EloListUtils.safeIsEmpty(enderecos) ? null : enderecos.get(0);
	}
	
	@Override
	public List<EnderecoCadastroAlvaraEntity> getEnderecosPorCodigo(Long cadastroGeral) {
		// Returns every address of the code under all registration types, in no set order.
		return findByCriteria(DetachedCriteria.forClass(EnderecoCadastroAlvaraEntity.class)
				.add(Restrictions.eq("id.codigo", cadastroGeral)));
	}
}
