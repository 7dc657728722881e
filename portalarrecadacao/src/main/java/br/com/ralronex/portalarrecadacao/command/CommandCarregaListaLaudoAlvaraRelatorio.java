/*
 * Returns the same LaudoAlvaraEntity list type as the setter-filtered laudo query, but takes a
 * single FiltroRelatorioLaudoVo instead of separate setters.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;

import java.util.List;

public interface CommandCarregaListaLaudoAlvaraRelatorio extends Command {
	
	public List<LaudoAlvaraEntity> getListaLaudos();

	public void setFiltroRelatorioLaudoVo(FiltroRelatorioLaudoVo filtroRelatorioLaudoVo);

}
