/*
 * Declares one report query from a FiltroRelatorioSolicitacoesVo to a list of
 * SolicitacaoAlvaraEntity, with the same signature shape as carregaListaAlvarasEmitidos.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryRelatorioSolicitacaoAlvara extends RepositoryDef {

    List<SolicitacaoAlvaraEntity> carregaListaSolicitacoes(FiltroRelatorioSolicitacoesVo filtro);
}
