/*
 * Loads one page of alvará requests for a data model, page number and page size, then asks the
 * repository to initialise each request on that page. The caller sets the data model, pagina and
 * tamanhoPagina, runs execute, and reads the Page from getListaSolicitacaoAlvara. Both
 * setSolicitacaoAlvaraDataModel and setSolicitacaoAlvara write the same field, so whichever is
 * called last wins.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacaoAlvaraPaginado;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaSolicitacaoAlvaraPaginado")
@Scope("prototype")
public class CommandCarregaListaSolicitacaoAlvaraPaginadoImpl implements CommandCarregaListaSolicitacaoAlvaraPaginado {

	private SolicitacaoAlvaraDataModel solicitacaoAlvaraDataModel;

	private Integer pagina;

	private Integer tamanhoPagina;

	private Page<SolicitacaoAlvaraEntity> listaSolicitacaoAlvara;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacao;

	public void execute() throws BaseException {

		// pagina and tamanhoPagina are passed as given; the repository decides how the page is
		// numbered and sized.
		this.listaSolicitacaoAlvara = this.repositorySolicitacao
				.carregarListaSolicitacaoAlvaraPaginado(this.solicitacaoAlvaraDataModel, this.pagina, this.tamanhoPagina);

		// The repository may return a null Page or a page whose data is null or empty; in those
		// cases execute skips initialisation and the Page is returned unchanged.
		if (Objects.nonNull(this.listaSolicitacaoAlvara)
				&& !EloListUtils.safeIsEmpty(this.listaSolicitacaoAlvara.getData())) {
			for (SolicitacaoAlvaraEntity solicitacao : this.listaSolicitacaoAlvara.getData()) {
				// Each request on the page is initialised one by one, so a page of 20 entries
				// means 20 calls.
				this.repositorySolicitacao.inicializarDadosSolicitacaoAlvara(solicitacao);
			}
		}
	}

	public SolicitacaoAlvaraDataModel getSolicitacaoAlvaraDataModel() {
		return this.solicitacaoAlvaraDataModel;
	}

	public void setSolicitacaoAlvaraDataModel(SolicitacaoAlvaraDataModel solicitacaoAlvaraDataModel) {
		this.solicitacaoAlvaraDataModel = solicitacaoAlvaraDataModel;
	}

	@Override
	public void setPagina(Integer pagina) {
		this.pagina = pagina;
	}

	@Override
	public void setTamanhoPagina(Integer tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

	@Override
	public Page<SolicitacaoAlvaraEntity> getListaSolicitacaoAlvara() {
		return this.listaSolicitacaoAlvara;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraDataModel solicitacaoAlvara) {
		this.solicitacaoAlvaraDataModel = solicitacaoAlvara;
	}

}
