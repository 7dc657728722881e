/*
 * Loads the cancellation items of one debt installment revenue id. It attaches to each item, in a
 * transient field, the installment-revenue record fetched through the injected repository.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoItemEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoItemPK;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCancelamentoDebitoItem;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcelaReceita;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoCancelamentoDebitoItemHibernate extends DaoHibernate<CancelamentoDebitoItemEntity, CancelamentoDebitoItemPK> implements RepositoryCancelamentoDebitoItem {

	@Resource
	private RepositoryDebitoParcelaReceita repositoryDebitoParcelaReceita;

	private static final long serialVersionUID = 1L;

	public DaoCancelamentoDebitoItemHibernate() {
		super(CancelamentoDebitoItemEntity.class);
	}

	@Override
	public List<CancelamentoDebitoItemEntity> busca(Long idDebitoParcelaReceita) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CancelamentoDebitoItemEntity.class);
		// Filters on the id held in the item's embedded key.
		criteria.add(Restrictions.eq("cancelamentoDebitoItemPK.idDebitoParcelaReceita", idDebitoParcelaReceita));
		List<CancelamentoDebitoItemEntity> cancelamentoDebitosItens = findByCriteria(criteria);

		for (CancelamentoDebitoItemEntity cancelamentoDebitoItem : cancelamentoDebitosItens) {
			// Every item is linked to the same id, so each one gets the record for that id; an
			// empty result makes no lookup.
			DebitoParcelaReceitaEntity debitoParcelaReceitaEntity = repositoryDebitoParcelaReceita.busca(idDebitoParcelaReceita);
			cancelamentoDebitoItem.setDebitoParcelaReceitaTransient(debitoParcelaReceitaEntity);
		}
		return cancelamentoDebitosItens;
	}
}
