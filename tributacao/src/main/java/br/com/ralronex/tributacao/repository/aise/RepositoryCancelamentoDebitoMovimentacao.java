/*
 * Declares key lookup, full listing and saving of debt cancellation movements, either one at a
 * time or as a list.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoMovimentacaoEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoMovimentacaoPK;

import java.util.List;

/**
 * Unlike its sibling repositories, this interface does not extend RepositoryDef, so it carries
 * only the four methods declared here.
 */
public interface RepositoryCancelamentoDebitoMovimentacao {

	CancelamentoDebitoMovimentacaoEntity load(CancelamentoDebitoMovimentacaoPK chave);
	List<CancelamentoDebitoMovimentacaoEntity> findAllUnlimited();
	CancelamentoDebitoMovimentacaoEntity saveOrUpdate(CancelamentoDebitoMovimentacaoEntity objeto);

	List<CancelamentoDebitoMovimentacaoEntity> saveOrUpdate(List<CancelamentoDebitoMovimentacaoEntity> registros);
}
