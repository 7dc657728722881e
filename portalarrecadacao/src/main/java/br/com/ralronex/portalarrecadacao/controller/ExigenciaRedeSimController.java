/*
 * Flow-scoped controller for keeping RedeSim requirements: search by filter, create, edit, save
 * and delete through FacadeRedeSim. iniciar resets the filter, reloads the list and clears the
 * selected requirement. Save and delete call it after success. Save errors are sent to msgDialog
 * so they appear inside the edit dialog, which is closed only when saving and reloading both
 * succeed. List and delete messages go to msg.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.ConstraintException;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;
import java.util.List;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@EloController(value = "exigenciaRedeSimController")
@Scope("flow")
public class ExigenciaRedeSimController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<ExigenciaRedeSimEntity> exigenciasRedeSim;
	private ExigenciaRedeSimEntity exigenciaRedeSim;
	private FiltroExigenciaRedeSim filtro;
		
	public List<ExigenciaRedeSimEntity> getExigenciasRedeSim() {
		return exigenciasRedeSim;
	}


	public void setExigenciasRedeSim(List<ExigenciaRedeSimEntity> exigenciasRedeSim) {
		this.exigenciasRedeSim = exigenciasRedeSim;
	}


	public ExigenciaRedeSimEntity getExigenciaRedeSim() {
		return exigenciaRedeSim;
	}


	/**
	 * Writes the same field that getExigenciaRedeSim reads; in EL this setter is the property
	 * exigencia.
	 */
	public void setExigencia(ExigenciaRedeSimEntity exigenciaRedeSim) {
		this.exigenciaRedeSim = exigenciaRedeSim;
	}


	public FiltroExigenciaRedeSim getFiltro() {
		return filtro;
	}


	public void setFiltro(FiltroExigenciaRedeSim filtro) {
		this.filtro = filtro;
	}

	
	/**
	 * On failure, the earlier list stays in place and only the support message is shown.
	 */
	public void pesquisarExigenciasRedeSim() {
		try {
			exigenciasRedeSim = SpringContext.getBean(FacadeRedeSim.class).getExigenciasRedeSim(filtro);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Não foi possível buscar as Exigências da Rede Sim. Entre em contato com o suporte.");
		}
	}
	
	/**
	 * The new empty filter must be in place before the search, so the list shows results with no
	 * filter. The selection is cleared afterwards.
	 */
	public void iniciar() throws BaseException {
		this.filtro = new FiltroExigenciaRedeSim();
		pesquisarExigenciasRedeSim();
		this.exigenciaRedeSim = null;
	}

	public void novaExigenciaRedeSim() {
		this.exigenciaRedeSim = new ExigenciaRedeSimEntity();
		// New requirements start active, with the Sim short text.
		this.exigenciaRedeSim.setAtivo(SimNaoEnum.getSimShortText());
	}
	
	
	/**
	 * Keeps the list's own instance, so edits change the row shown in the table even before
	 * saving.
	 */
	public void editarExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) {
		this.exigenciaRedeSim = exigencia;
	}
	
	
	/**
	 * A duplicate code is reported when the facade raises ConstraintException; other
	 * BaseExceptions get the generic support message. iniciar runs before the dialog is closed, so
	 * a failure while reloading leaves the dialog open with an error even though the save went
	 * through.
	 */
	public void salvarExigenciaRedeSim() {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarExigenciaRedeSim(exigenciaRedeSim);
			ShowMessage.addInfoMessage("msg", "Exigência salva com sucesso.");
			this.iniciar();
			// Closes the dialog through its widget variable on the client.
			RequestContext.getCurrentInstance().execute("dialogNovaExigencia.hide();");
	        
		} catch (ValidacaoException ve) { 
			ShowMessage.addErrorMessages("msgDialog", ve.getMensagens());
			logger.error(ve.getMessage(), ve);
		} catch (ConstraintException ce) {
			ShowMessage.addErrorMessage("msgDialog", "O código informado já existe.");
			logger.error(ce.getMessage(), ce);
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msgDialog", "Ocorreu uma falha ao salvar a exigência. Entre em contato com o Suporte.");
			logger.error(e.getMessage(), e);
		}
	}
	
	
	/**
	 * A ConstraintException here is reported as the requirement still being in use. After success,
	 * iniciar reloads the list and clears the selection.
	 */
	public void removerExigenciaRedeSim(ExigenciaRedeSimEntity exigencia) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).removerExigenciaRedeSim(exigencia);
			ShowMessage.addInfoMessage("msg", "Exigência excluída com sucesso.");
			this.iniciar();
		} catch (ConstraintException ce) {
			ShowMessage.addErrorMessage("msg", "Não é possível deletar uma Exigência que já esteja sendo utilizada.");
			logger.error(ce.getMessage(), ce);
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao tentar remover a exigência. Entre em contato com o Suporte.");
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns every SimNaoEnum constant, in declaration order, for the page's choice lists.
	 */
	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}
}
