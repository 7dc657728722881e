/*
 * Queries SolicitacaoEncaminhadaEntity records with Hibernate criteria and draws new ids from a
 * sequence in the ALVARAONLINE module. buscarSolicitacoes turns each filled field of the filter
 * into one restriction, all joined by AND, and passes the detached criteria to the inherited
 * findByCriteria.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoEncaminhada;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositorySolicitacaoEncaminhada")
public class DaoSolicitacaoEncaminhadaHibernate extends DaoSequenciaHibernate<SolicitacaoEncaminhadaEntity, Long>
		implements RepositorySolicitacaoEncaminhada {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Long getSequence() {
		// The module and the name solicitacaoencaminhada together select which sequence supplies
		// the next id.
		return super.getSequence(Modulo.ALVARAONLINE,"solicitacaoencaminhada");
	}

	@Override
	public List<SolicitacaoEncaminhadaEntity> buscarSolicitacoes(FiltroSolicitacaoEncaminhada filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoEncaminhadaEntity.class);
		
		// With a null filter no restriction and no ordering are added, so every row comes back in
		// the database's own order.
		if (Objects.nonNull(filtro)) {
			
			if (Objects.nonNull(filtro.getDataInicial())) {
				// Both date bounds are inclusive: with dataInicial and dataFinal set to the same
				// value, only rows whose dataSolicitacao equals that value match.
				criteria.add(Restrictions.ge("dataSolicitacao", filtro.getDataInicial()));	
			}
			
			if (Objects.nonNull(filtro.getDataFinal())) {
				criteria.add(Restrictions.le("dataSolicitacao", filtro.getDataFinal()));
			}
			
			if (!EloStringUtils.isEmpty(filtro.getProtocolo())) {
				// The protocol is upper-cased before an exact comparison, so the stored value must
				// equal the upper-cased input.
				criteria.add(Restrictions.eq("protocolo", filtro.getProtocolo().toUpperCase()));
			}
			
			if (Objects.nonNull(filtro.getEvento())) {
				// The eventos collection is joined only when an event filter is given, so that its
				// evento field can be compared.
				criteria.createAlias("eventos", "e");
				criteria.add(Restrictions.eq("e.evento", filtro.getEvento().getEvento()));
			}
			
			if (Objects.nonNull(filtro.getEncaminhado())) {
				criteria.add(Restrictions.eq("encaminhado", filtro.getEncaminhado()));
			}
			
			if (!EloStringUtils.isEmpty(filtro.getTipoEmpresa())) {
				criteria.add(Restrictions.eq("tipoEmpresa", filtro.getTipoEmpresa()));
			}
			
			// Newest requests come first, but this order is applied only when a filter was passed.
			criteria.addOrder(Order.desc("dataSolicitacao"));
		}

		return findByCriteria(criteria);
	}
	
}
