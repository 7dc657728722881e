/*
 * Declares a command that takes a single FiltroRelatorioSolicitacoesVo instead of separate
 * criteria setters and returns a list of SolicitacaoAlvaraEntity from getListaAlvarasEmitidos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;

import java.util.List;

public interface CommandCarregaListaAlvarasEmitidos extends Command{

	List<SolicitacaoAlvaraEntity> getListaAlvarasEmitidos();

	void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtroRelatorioSolicitacoesVo);

}
