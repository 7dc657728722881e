/*
 * Declares two report queries over LaudoAlvaraEntity that take the same FiltroRelatorioLaudoVo
 * filter and return lists.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.exception.RelatorioException;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryRelatorioLaudo extends RepositoryDef {

    List<LaudoAlvaraEntity> carregaListaLaudos(FiltroRelatorioLaudoVo filtro);

    /**
     * Unlike carregaListaLaudos, this query declares the checked RelatorioException, so every
     * caller must catch or rethrow it.
     */
    List<LaudoAlvaraEntity> carregarLaudosVencidos(FiltroRelatorioLaudoVo filtro) throws RelatorioException;
}
