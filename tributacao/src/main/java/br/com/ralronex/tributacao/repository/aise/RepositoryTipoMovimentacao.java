/*
 * Declares one method: loading a TipoMovimentacaoEntity by a Long key named tipoMovimentacao.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoMovimentacaoEntity;

/**
 * Repository Tipo Movimentação
 *
 */
public interface RepositoryTipoMovimentacao extends RepositoryDef {

	public TipoMovimentacaoEntity load(Long tipoMovimentacao);

}
