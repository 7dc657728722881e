/*
 * Loads and edits the document statuses tied to report (laudo) statuses in the RedeSim
 * integration. iniciar must run first: it creates the filter, fills the list of StatusLaudoAlvara
 * values and runs the first search. buscarSituacoesDoc reloads situacoesDoc from FacadeRedeSim
 * using the current filter, and salvarSituacaoDoc saves one row, reporting the result as a growl
 * message.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroSituacaoDocumentoPorSituacaoLaudo;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController(value = "situacaoDocumentoPorSituacaoLaudoRedeSimController")
@Scope(value = "flow") 
public class SituacaoDocumentoPorSituacaoLaudoRedeSimController extends EloLogger implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<SituacaoDocRedeSimEntity> situacoesDoc;
	private List<StatusLaudoAlvara> situacoesLaudo;
	/**
	 * Created in iniciar; buscarSituacoesDoc passes it to the facade as it stands, so it must be
	 * set before a search.
	 */
	private FiltroSituacaoDocumentoPorSituacaoLaudo filtro;

	public List<SituacaoDocRedeSimEntity> getSituacoesDoc() {
		return situacoesDoc;
	}
	
	public void setSituacoesDoc(List<SituacaoDocRedeSimEntity> situacoesDoc) {
		this.situacoesDoc = situacoesDoc;
	}
	
	public List<StatusLaudoAlvara> getSituacoesLaudo() {
		return situacoesLaudo;
	}
	
	public void setSituacoesLaudo(List<StatusLaudoAlvara> situacoesLaudo) {
		this.situacoesLaudo = situacoesLaudo;
	}
	
	public FiltroSituacaoDocumentoPorSituacaoLaudo getFiltro() {
		return filtro;
	}
	
	public void setFiltro(FiltroSituacaoDocumentoPorSituacaoLaudo filtro) {
		this.filtro = filtro;
	}
	
	/**
	 * A BaseException from the first search is logged and shown under "msg", leaving situacoesDoc
	 * as it was before.
	 */
	public void iniciar() {
		try {
			filtro = new FiltroSituacaoDocumentoPorSituacaoLaudo();
			// Description starts as an empty string instead of null, so the first search starts
			// from an empty description.
			filtro.setDescricao("");
			
			// Every StatusLaudoAlvara constant in declaration order; Arrays.asList gives a
			// fixed-size list.
			situacoesLaudo = Arrays.asList(StatusLaudoAlvara.values());
			
			buscarSituacoesDoc(); 
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}
	
	public void buscarSituacoesDoc() throws BaseException {
		// Replaces the whole list with the facade's result for the current filter; a BaseException
		// goes to the caller.
		situacoesDoc = SpringContext.getBean(FacadeRedeSim.class).buscarSituacoesDoc(filtro);
	}
	
	
	/**
	 * Success and failure both go to "growl"; on failure the exception message is shown and
	 * logged, and nothing is thrown.
	 */
	public void salvarSituacaoDoc(SituacaoDocRedeSimEntity situacaoDoc) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarSituacaoDoc(situacaoDoc);
			ShowMessage.addInfoMessage("growl", "Registro alterado com sucesso!");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("growl", e.getMessage());
		}
	}
	
}
