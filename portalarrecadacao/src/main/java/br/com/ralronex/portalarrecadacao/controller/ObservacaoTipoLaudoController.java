/*
 * Backs a screen that lists, filters, creates, edits and removes observations tied to a report
 * type. The current list, the record open in the dialog, the search filter and the report-type
 * choices are kept as flow-scoped state. iniciar must run first: it builds an empty filter, loads
 * every observation and loads the report types. novoObservacaoTipoLaudo or editarObservaoTipoLaudo
 * then fills observacaoTipoLaudo, which salvarObservacaoTipoLaudo validates and persists. Save and
 * remove both reload the full unfiltered list, so any narrowing done by pesquisar is replaced.
 * Facades are fetched from the Spring context on each call.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController("observacaoTipoLaudoController")
public class ObservacaoTipoLaudoController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 492536779862884787L;
	
	/**
	 * Rows shown in the table; the whole list is replaced by iniciar, pesquisar, save and remove.
	 */
	private List<ObservacaoTipoLaudoEntity> observacoes;
	
	/**
	 * Record bound to the dialog; it must be set by novoObservacaoTipoLaudo or
	 * editarObservaoTipoLaudo before salvarObservacaoTipoLaudo, which dereferences it.
	 */
	private ObservacaoTipoLaudoEntity observacaoTipoLaudo;
	
	/**
	 * Search criteria handed to the facade by pesquisar.
	 */
	private ObservacaoTipoLaudoEntity observacaoTipoLaudoPesquisa;
	
	/**
	 * Choices for the report-type field, reloaded whenever the dialog is prepared.
	 */
	private List<TipoLaudoEntity> tiposDeLaudo;
	
	public List<ObservacaoTipoLaudoEntity> getObservacoes() { return observacoes; }
	public void setObservacoes(List<ObservacaoTipoLaudoEntity> observacoes) { this.observacoes = observacoes; }
	
	public ObservacaoTipoLaudoEntity getObservacaoTipoLaudoPesquisa() { return observacaoTipoLaudoPesquisa; }
	public void setObservacaoTipoLaudoPesquisa(ObservacaoTipoLaudoEntity observacaoTipoLaudoPesquisa) { this.observacaoTipoLaudoPesquisa = observacaoTipoLaudoPesquisa; }
	
	public ObservacaoTipoLaudoEntity getObservacaoTipoLaudo() { return observacaoTipoLaudo; }
	public void setObservacaoTipoLaudo(ObservacaoTipoLaudoEntity observacaoTipoLaudo) { this.observacaoTipoLaudo = observacaoTipoLaudo; }
	
	public void iniciar() throws BaseException {
		
		this.observacaoTipoLaudoPesquisa = new ObservacaoTipoLaudoEntity();
		this.observacoes = carregarObservacoes();
		carregarTiposDeLaudo();
	}
	
	public List<TipoLaudoEntity> getTiposDeLaudo() { return tiposDeLaudo; }
	public void setTiposDeLaudo(List<TipoLaudoEntity> tiposDeLaudo) { this.tiposDeLaudo = tiposDeLaudo; }
	
	/**
	 * Protected, so a subclass can change how the list is loaded; every reload here goes through
	 * it except pesquisar, which calls the filtering facade directly.
	 */
	protected List<ObservacaoTipoLaudoEntity> carregarObservacoes() throws BaseException {
		return (getFacadeObservacaoTipoLaudo().getCarregaObservacaoTipoLaudo());
	}
	
	/**
	 * Looks the bean up on each call, so no facade reference is stored in this serializable
	 * flow-scoped object.
	 */
	private FacadeObservacaoTipoLaudo getFacadeObservacaoTipoLaudo() {
		return SpringContext.getBean(FacadeObservacaoTipoLaudo.class);
	}
	
	public void salvarObservacaoTipoLaudo() {
		
		try {
			// Title, then description, then report type are checked, and checking stops at the
			// first failure, so one message appears per attempt; an empty title with no type
			// reports only the title.
			if (!Objects.isNull(this.observacaoTipoLaudo.getTitulo()) && !EloStringUtils.isEmpty(this.observacaoTipoLaudo.getTitulo())) {
				if (!Objects.isNull(this.observacaoTipoLaudo.getDescricao()) && !EloStringUtils.isEmpty(this.observacaoTipoLaudo.getDescricao())) {
					if (Objects.isNull(this.observacaoTipoLaudo.getIdTipoLaudo()) ) {
						ShowMessage.addInfoMessage("msgObservacaoDialog", "Tipo de laudo é obrigatório.");
					} else {
						getFacadeObservacaoTipoLaudo().salvarObservacaoTipoLaudo(this.observacaoTipoLaudo);
						// The dialog is hidden only after a successful save; validation or facade
						// failures leave it open with the message in msgObservacaoDialog.
						RequestContext.getCurrentInstance().execute("dialogNovoObservacaoTipoLaudo.hide()");
						this.observacoes = carregarObservacoes();
						ShowMessage.addInfoMessage("msgObservacao", "Registro Salvo com Sucesso!");
					}
				} else
					ShowMessage.addInfoMessage("msgObservacaoDialog", "Descrição é obrigatório.");
			} else 
				ShowMessage.addInfoMessage("msgObservacaoDialog", "Título é obrigatório.");
			
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			// The facade's message text is appended directly after the fixed prefix.
			ShowMessage.addErrorMessage("msgObservacaoDialog", String.format("%s%s", "Ocorreu uma falha em gravar a observação ", e.getMessage()));
		}
	}
	
	public void removerObservacaoTipoLaudo(ObservacaoTipoLaudoEntity obs) {
		try {
			// The facade method is called by its own spelling.
			getFacadeObservacaoTipoLaudo().removerObservaocaoTipoLaudo(obs);
			this.observacoes = carregarObservacoes();
			ShowMessage.addInfoMessage("msgObservacao", "Registro Excluído com Sucesso!");
			
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha remover a observação ", e.getMessage()));
		}
	}
	
	public void editarObservaoTipoLaudo(ObservacaoTipoLaudoEntity obs) {
		try {
			// The table row object itself is assigned, not a copy, so changes typed in the dialog
			// alter the listed object in memory until the list is reloaded.
			this.observacaoTipoLaudo = obs;
			this.observacaoTipoLaudo.setIdTipoLaudo(obs.getIdTipoLaudo());
			carregarTiposDeLaudo();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao editar a observação ", e.getMessage()));
		}
	}
	
	public void novoObservacaoTipoLaudo() {
		try {
			// A fresh entity each time, so values from a previous dialog do not carry over.
			this.observacaoTipoLaudo = new ObservacaoTipoLaudoEntity();
			carregarTiposDeLaudo();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao criar nova observação", e.getMessage()));
		}
	}
	
	private void carregarTiposDeLaudo() throws BaseException {
		this.tiposDeLaudo = SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
	}
	
	/**
	 * Supplies every SimNaoEnum constant for selection components.
	 */
	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}
	
	public void pesquisar() {
		try {
			// The result replaces the list; the unfiltered list returns after the next save or
			// remove.
			this.observacoes = SpringContext.getBean(FacadeObservacaoTipoLaudo.class).carregarObservacoesPorFiltro(this.observacaoTipoLaudoPesquisa);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgObservacao", String.format("%s%s", "Ocorreu uma falha ao realizar a pesquisa - ", e.getMessage()));
		}
	}
	
	/**
	 * Only the criteria are reset; the table keeps its previous results until pesquisar or another
	 * reload runs.
	 */
	public void limpar() {
		this.observacaoTipoLaudoPesquisa = new ObservacaoTipoLaudoEntity();
	}
}
