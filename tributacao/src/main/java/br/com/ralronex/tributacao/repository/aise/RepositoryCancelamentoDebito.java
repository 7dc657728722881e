package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoPK;

import java.util.List;

public interface RepositoryCancelamentoDebito extends RepositoryDef {

	CancelamentoDebitoEntity load(CancelamentoDebitoPK chave);
	List<CancelamentoDebitoEntity> findAllUnlimited();
	CancelamentoDebitoEntity saveOrUpdate(CancelamentoDebitoEntity objeto);
	
	CancelamentoDebitoEntity loadFirst();
	
	/**
	 * Returns only the id, while defineIdCancelamento returns the entity itself.
	 */
	Long geraIdCancelamento(CancelamentoDebitoEntity objeto);
	
	/**
	 * busca takes a plain Long id, whereas load takes the composite CancelamentoDebitoPK.
	 */
	CancelamentoDebitoEntity busca(Long id);
	CancelamentoDebitoEntity defineIdCancelamento(CancelamentoDebitoEntity objeto);

}
