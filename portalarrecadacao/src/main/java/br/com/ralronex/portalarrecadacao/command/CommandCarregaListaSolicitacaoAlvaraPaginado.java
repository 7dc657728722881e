/*
 * Declares a transactional command for paged loading. A SolicitacaoAlvaraDataModel supplies the
 * criteria, and the Integer pagina and tamanhoPagina select the page. getListaSolicitacaoAlvara
 * returns a Page of SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandCarregaListaSolicitacaoAlvaraPaginado extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraDataModel solicitacaoAlvara);

	public void setPagina(Integer pagina);

	public void setTamanhoPagina(Integer tamanhoPagina);

	public Page<SolicitacaoAlvaraEntity> getListaSolicitacaoAlvara();
}
