/*
 * Searches renewal history rows and joins each one to its solicitacaoAlvara. Each filter field
 * that is filled in adds one restriction. All restrictions are ANDed, so a filter with nothing set
 * returns every row that has a request. Results are sorted by dataInclusao, oldest first.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroHistoricoRenovacao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoRenovacaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.apache.commons.lang.NullArgumentException;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryHistoricoRenovacaoAlvara")
public class DaoHistoricoRenovacaoAlvaraHibernate extends DaoSequenciaHibernate<HistoricoRenovacaoAlvaraEntity, Long> implements RepositoryHistoricoRenovacaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoHistoricoRenovacaoAlvaraHibernate() {
		super(HistoricoRenovacaoAlvaraEntity.class);
	}

	@Override
	public List<HistoricoRenovacaoAlvaraEntity> carregarHistoricoRenovacao(final FiltroHistoricoRenovacao filtro) {
		// A null filter fails at once with NullArgumentException instead of producing an
		// unrestricted query.
		if (filtro == null) {
			throw new NullArgumentException("Filtro de consulta de Histórico de Renovações está nulo.");
		}

		final DetachedCriteria criteria = DetachedCriteria.forClass(HistoricoRenovacaoAlvaraEntity.class);
		// The solicitacao alias is created unconditionally, before any restriction on a
		// solicitacao path below. As an inner join, it keeps only history rows linked to a
		// request.
		criteria.createAlias("solicitacaoAlvara", "solicitacao");
		// The property-register restriction is added only when EloNumberUtils.isBiggerThanZero
		// accepts the code.
		if (EloNumberUtils.isBiggerThanZero(filtro.getCodigoCadastroImobiliario())) {
			criteria.add(Restrictions.eq("solicitacao.cadastroImobiliario.id.codigo", filtro.getCodigoCadastroImobiliario()));
		}
		if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacaoExercicio())) {
			// The combined number/year text is split into two Longs. Index 0 is matched against
			// numeroSolicitacao and index 1 against exercicio.
			final Long[] numeroSolicitacao = UtilsController.separarNumeroExercicioSolicitacao(filtro.getNumeroSolicitacaoExercicio());
			criteria.add(Restrictions.eq("solicitacao.numeroSolicitacao", numeroSolicitacao[0]));
			criteria.add(Restrictions.eq("solicitacao.exercicio", numeroSolicitacao[1]));
		}
		// Each date range is applied only when its start date is set. The start and end dates of
		// the pair are then passed together to between.
		if (filtro.getDataInicialSolicitacao() != null) {
			criteria.add(Restrictions.between("solicitacao.dataSolicitacao", filtro.getDataInicialSolicitacao(), filtro.getDataFinalSolicitacao()));
		}
		if (filtro.getDataInicialRenovacao() != null) {
			criteria.add(Restrictions.between("dataInclusao", filtro.getDataInicialRenovacao(), filtro.getDataFinalRenovacao()));
		}
		criteria.addOrder(Order.asc("dataInclusao"));
		return findByCriteria(criteria);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "HISTORICORENOVACAOALVARA");
	}

}
