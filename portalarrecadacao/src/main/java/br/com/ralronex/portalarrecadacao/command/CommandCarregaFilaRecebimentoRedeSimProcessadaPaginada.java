/*
 * Same shape as the paged receiving-queue query and sharing its
 * FiltroConsultaFilaRecebimentoProcessRedeSim filter type, but the Page returned by getRegistros
 * holds FilaRecebimentoProcessadaRedeSimEntity instead.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;

public interface CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada extends CommandTransactional{

	void setFiltro(FiltroConsultaFilaRecebimentoProcessRedeSim filtro);

	void setPagina(Integer pagina);

	void setTamanhoPagina(Integer tamanhoPagina);

	Page<FilaRecebimentoProcessadaRedeSimEntity> getRegistros();

}
