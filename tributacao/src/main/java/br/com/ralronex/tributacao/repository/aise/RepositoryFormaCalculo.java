package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.math.BigDecimal;

public interface RepositoryFormaCalculo extends RepositoryDef {

    /**
     * Three Long keys plus a receita String select the BigDecimal that is returned.
     */
    public BigDecimal carregarValorMinimo(Long entidade, Long exercicio,
                                          Long codGuiaRecolhimento, String receita);
}
