/*
 * Command contract taking a FiltroSituacaoDocumentoPorSituacaoLaudo filter object and exposing a
 * list of SituacaoDocRedeSimEntity records as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;

import java.util.List;

public interface CommandBuscarSituacoesDocRedeSim extends Command {

	void setFiltro(FiltroSituacaoDocumentoPorSituacaoLaudo filtro);

	List<SituacaoDocRedeSimEntity> getSituacoesDoc();
}
