/*
 * Saves debt cancellation records and gives each one a cancellation number before it is stored.
 * saveOrUpdate calls defineIdCancelamento, which fills the number only when the key has none. The
 * number comes from a TRIBUTOS-module sequence whose generator name is built from the tax entity's
 * entity id and exercise, so each pair counts separately. busca reads a record back by tax entity
 * and number.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCancelamentoDebito;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository
public class DaoCancelamentoDebitoHibernate extends DaoSequenciaHibernate<CancelamentoDebitoEntity, CancelamentoDebitoPK>
		implements RepositoryCancelamentoDebito {

	private static final long serialVersionUID = 1L;

	public DaoCancelamentoDebitoHibernate() {
		super(CancelamentoDebitoEntity.class);
	}

	@Override
	public CancelamentoDebitoEntity saveOrUpdate(CancelamentoDebitoEntity cancelamentoDebito) {

		// The number must be in the key before the superclass save runs, so the stored key is
		// complete.
		cancelamentoDebito = defineIdCancelamento(cancelamentoDebito);

		return super.saveOrUpdate(cancelamentoDebito);
	}

	@Override
	public CancelamentoDebitoEntity defineIdCancelamento(CancelamentoDebitoEntity cancelamentoDebito) {

		// A key that already has a number keeps it, so saving an existing cancellation again draws
		// no sequence value.
		if (cancelamentoDebito.getCancelamentoDebitoPk().notExistIdCancelamento()) {
			Long sequence = geraIdCancelamento(cancelamentoDebito);
			cancelamentoDebito.getCancelamentoDebitoPk().setIdCancelamento(sequence);
		}

		return cancelamentoDebito;
	}

	@Override
	public Long geraIdCancelamento(CancelamentoDebitoEntity cancelamentoDebito) {
		
		// When the key already holds a number this returns 0 instead of a sequence value; reached
		// through defineIdCancelamento it always takes the sequence branch.
		if (cancelamentoDebito.getCancelamentoDebitoPk().notExistIdCancelamento()) {
			Long sequence = this.getSequence(Modulo.TRIBUTOS,
					getGeradorParaSequence(cancelamentoDebito));
			return sequence;
		}

		return new Long(0);
	}
	
	
	private String getGeradorParaSequence(CancelamentoDebitoEntity instance) {
		EntidadeTributacaoEntity entidadeTributacao = instance.getCancelamentoDebitoPk().getEntidadeTributacao();
		return getGeradorParaSequence(entidadeTributacao);
	}

	private String getGeradorParaSequence(EntidadeTributacaoEntity instance) {
		// Needs the key's tax entity, its id, entity and exercise all set, or these chained
		// getters throw.
		Long entidade = instance.getId().getEntidade().getId();
		Long exercicio = instance.getId().getExercicioTributacao().getExercicio();
		// Example: entity 3 and exercise 7 give the generator "IdCancelamentoDebito_3_7".
		String generatorName = "IdCancelamentoDebito_" + entidade + "_" + exercicio;
		return generatorName;
	}

	@Override
	public CancelamentoDebitoEntity busca(EntidadeTributacaoEntity entidadeTributacao, Long idCancelamento) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CancelamentoDebitoEntity.class);
		// The number is unique only within its entity and exercise, each with its own sequence.
		criteria.add(Restrictions.eq("cancelamentoDebitoPk.entidadeTributacao", entidadeTributacao));
		criteria.add(Restrictions.eq("cancelamentoDebitoPk.idCancelamento", idCancelamento));
		return findByCriteriaUnique(criteria);
	}
}
