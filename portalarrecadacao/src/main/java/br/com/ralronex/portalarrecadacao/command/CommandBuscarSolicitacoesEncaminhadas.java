/*
 * Command contract that takes its criteria as one FiltroSolicitacaoEncaminhada object from the vo
 * package and exposes a list of SolicitacaoEncaminhadaEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoEncaminhadaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroSolicitacaoEncaminhada;

import java.util.List;

public interface CommandBuscarSolicitacoesEncaminhadas extends Command {

	List<SolicitacaoEncaminhadaEntity> getSolicitacoesEncaminhadas();

	void setFiltro(FiltroSolicitacaoEncaminhada filtro);

}
