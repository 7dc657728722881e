/*
 * Declares a Command that takes a GuiaRecolhimentoReceitaFiltro from the tributacao filter package
 * and returns a list of ReceitaVo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;

import java.util.List;

public interface CommandCarregaReceitasPorGuia extends Command {

	public void setFiltro(GuiaRecolhimentoReceitaFiltro filtro);

	public List<ReceitaVo> getReceitas();

}
