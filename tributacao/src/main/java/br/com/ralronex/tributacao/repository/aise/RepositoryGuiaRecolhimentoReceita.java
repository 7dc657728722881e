/*
 * Declares lookups for GuiaRecolhimentoReceitaEntity records: one by composite key, and two list
 * queries that select records either from positional fields or from a filter object.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaPK;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;

import java.util.List;

public interface RepositoryGuiaRecolhimentoReceita extends RepositoryDef {

    /**
     * Fetches one record by its full composite key, unlike the list queries below.
     */
    GuiaRecolhimentoReceitaEntity load(GuiaRecolhimentoReceitaPK pk);

    /**
     * Positional form with five arguments. carregarGuiasRecolhimentoReceita instead takes a
     * GuiaRecolhimentoReceitaFiltro, the same type RepositoryGuiaRecolhimento uses.
     */
    List<GuiaRecolhimentoReceitaEntity> carregaListaGuiaRecolhimentoReceita(Long entidade,
                                                                            Long exercicio, Long guiaCod, String receitaCod, String receitaDesc);

    /**
     * Filter-based counterpart to the positional query, so one GuiaRecolhimentoReceitaFiltro
     * instance can be passed here and to RepositoryGuiaRecolhimento.
     */
    List<GuiaRecolhimentoReceitaEntity> carregarGuiasRecolhimentoReceita(GuiaRecolhimentoReceitaFiltro filtro);
}
