/*
 * Declares persistence for movimentacao detail lines: single and batch save-or-update, a sequence
 * id, an unlimited list, and an existence check per debt installment revenue and movement type.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDetalheEntity;
import br.com.ralronex.tributacao.domain.aise.TipoMovimentacaoEntity;

import java.util.List;

public interface RepositoryMovimentacaoDetalhe extends RepositoryDef {

    public MovimentacaoDetalheEntity saveOrUpdate(final MovimentacaoDetalheEntity movimentacaoDetalhe);

    /**
     * Takes no arguments, unlike geraIdMovimentacao, which takes exercicio and entidade.
     */
    public Long geraIdMovimentacaoDetalheSequencia();

    public List<MovimentacaoDetalheEntity> saveOrUpdate(List<MovimentacaoDetalheEntity> movimentacoesDetalhe);

    public List<MovimentacaoDetalheEntity> findAllUnlimited();

    /**
     * Declared as the Boolean wrapper; unboxing a null result into boolean would throw
     * NullPointerException.
     */
    public Boolean possuiMovimentacaoDetalheByDebitoParcelaReceita(DebitoParcelaReceitaEntity debitoParcelaReceita, TipoMovimentacaoEntity tipoMovimentacao);
}
