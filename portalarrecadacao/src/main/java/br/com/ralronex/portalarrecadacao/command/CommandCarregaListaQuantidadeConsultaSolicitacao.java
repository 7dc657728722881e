/*
 * Declares a Command driven by a FiltroRelatorioSolicitacoesVo that yields
 * QuantidadeConsultaSolicitacaoVo rows from getListaQuantidade. It takes the same filter type as
 * CommandCarregaListaSolicitacao, so one filter object can be passed to both.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;

import java.util.List;

public interface CommandCarregaListaQuantidadeConsultaSolicitacao extends Command {
	
	public List<QuantidadeConsultaSolicitacaoVo> getListaQuantidade();
	
	public void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtroRelatorioSolicitacoesVo);
	
}
