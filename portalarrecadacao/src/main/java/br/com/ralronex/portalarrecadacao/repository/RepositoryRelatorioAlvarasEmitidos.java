/*
 * Declares one report query that turns a FiltroRelatorioSolicitacoesVo into a list of
 * SolicitacaoAlvaraEntity. The same filter type also drives RepositoryRelatorioSolicitacaoAlvara
 * and RepositoryRelatorioQuantidadeConsultaSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryRelatorioAlvarasEmitidos extends RepositoryDef {

    List<SolicitacaoAlvaraEntity> carregaListaAlvarasEmitidos(FiltroRelatorioSolicitacoesVo filtroRelatorioSolicitacoesVo);
}
