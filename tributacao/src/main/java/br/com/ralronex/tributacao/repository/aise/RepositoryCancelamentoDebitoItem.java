package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoItemEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoItemPK;

import java.util.List;

public interface RepositoryCancelamentoDebitoItem extends RepositoryDef {

	CancelamentoDebitoItemEntity load(CancelamentoDebitoItemPK chave);
	List<CancelamentoDebitoItemEntity> findAllUnlimited();
	CancelamentoDebitoItemEntity saveOrUpdate(CancelamentoDebitoItemEntity objeto);

	/**
	 * Takes the id of a DebitoParcelaReceita, not an item key, and returns a list of items.
	 */
	List<CancelamentoDebitoItemEntity> busca(Long idDebitoParcelaReceita);	
	/**
	 * saveOrUpdate is overloaded for one entity and for a list. A literal null argument matches
	 * neither overload more closely, so it will not compile.
	 */
	List<CancelamentoDebitoItemEntity> saveOrUpdate(List<CancelamentoDebitoItemEntity> registros);
}
