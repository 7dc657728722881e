/*
 * Declares a Command that takes the same FiltroRelatorioSolicitacoesVo as the quantity command and
 * returns the SolicitacaoAlvaraEntity list from getListaSolicitacoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;

import java.util.List;

public interface CommandCarregaListaSolicitacao extends Command {
	
	public List<SolicitacaoAlvaraEntity> getListaSolicitacoes();
	
	public void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtroRelatorioSolicitacoesVo);
	
}
