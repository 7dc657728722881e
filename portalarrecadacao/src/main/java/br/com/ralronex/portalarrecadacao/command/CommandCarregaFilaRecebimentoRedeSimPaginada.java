/*
 * Declares a transactional paged query over FilaRecebimentoRedeSimEntity, where a filter object, a
 * page number and a page size go in through three setters and one Page of entities comes out of
 * getRegistros.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;

public interface CommandCarregaFilaRecebimentoRedeSimPaginada extends CommandTransactional{

	void setFiltro(FiltroConsultaFilaRecebimentoProcessRedeSim filtro);

	void setPagina(Integer pagina);

	void setTamanhoPagina(Integer tamanhoPagina);

	Page<FilaRecebimentoRedeSimEntity> getRegistros();

}
