/*
 * Declares one report query that reads a FiltroRelatorioSolicitacoesVo and returns
 * QuantidadeConsultaSolicitacaoVo value objects, not the SolicitacaoAlvaraEntity rows that the
 * sibling report repositories return.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryRelatorioQuantidadeConsultaSolicitacao extends RepositoryDef {

    List<QuantidadeConsultaSolicitacaoVo> carregaListaQuantidade(FiltroRelatorioSolicitacoesVo filtro);
}
