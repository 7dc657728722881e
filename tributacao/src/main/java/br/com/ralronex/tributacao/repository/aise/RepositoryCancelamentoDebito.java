/*
 * Declares storage and lookup for debt cancellations: by composite key, by entity and id, as the
 * first record, or as a full listing, together with two methods that work with the cancellation
 * id.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.util.List;

public interface RepositoryCancelamentoDebito extends RepositoryDef {

	CancelamentoDebitoEntity load(CancelamentoDebitoPK chave);
	List<CancelamentoDebitoEntity> findAllUnlimited();
	CancelamentoDebitoEntity saveOrUpdate(CancelamentoDebitoEntity objeto);
	
	CancelamentoDebitoEntity loadFirst();
	
	/**
	 * geraIdCancelamento yields the id as a Long, whereas defineIdCancelamento below returns a
	 * whole entity.
	 */
	Long geraIdCancelamento(CancelamentoDebitoEntity objeto);
	
	/**
	 * busca takes the entity and exercise and the number apart, whereas load takes the composite CancelamentoDebitoPK.
	 */
	CancelamentoDebitoEntity busca(EntidadeTributacaoEntity entidadeTributacao, Long id);
	CancelamentoDebitoEntity defineIdCancelamento(CancelamentoDebitoEntity objeto);

}
