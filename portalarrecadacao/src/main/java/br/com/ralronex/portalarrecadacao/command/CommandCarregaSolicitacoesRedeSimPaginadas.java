/*
 * Declares a Command that takes a FiltroConsultaRedeSim plus a page number and page size, and
 * returns a Page of SolicitacaoRedeSimEntity. Both page setters take int, so neither value can be
 * null, unlike the Integer setters of the alvara paged command.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;

public interface CommandCarregaSolicitacoesRedeSimPaginadas extends Command {

	public void setFiltro(FiltroConsultaRedeSim filtro);

	public void setPagina(int i);

	public void setTamanhoPagina(int size);

	public Page<SolicitacaoRedeSimEntity> getSolicitacoes();

}
