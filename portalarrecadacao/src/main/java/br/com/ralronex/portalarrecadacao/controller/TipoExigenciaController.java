/*
 * Maintains requirement types. iniciar loads them all, and novoTipoExigencia or
 * editarTipoExigencia sets the entity held by the form. salvarTipoExigencia persists that entity,
 * and removerTipoExigencia deletes the given row. After each successful save or removal the list
 * is reloaded through FacadeTipoExigencia, so it reflects stored data.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeTipoExigencia;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController(value = "tipoExigenciaController")
public class TipoExigenciaController extends EloLogger implements Serializable {
	private static final long serialVersionUID = 492536779862884787L;
	/**
	 * Rows shown to the user, refreshed after every successful save or removal.
	 */
	private List<TipoExigenciaEntity> tiposExigencia;
	/**
	 * Entity in the form. editarTipoExigencia stores the row's own reference, so form edits change
	 * that list element before it is saved.
	 */
	private TipoExigenciaEntity tipoExigencia;

	public void iniciar() throws BaseException {
		carregarTiposExigencia();
	}

	private void carregarTiposExigencia() throws BaseException {
		this.tiposExigencia = getFacadeTipoExigencia().carregarTodosTipoExigencia();
	}

	private FacadeTipoExigencia getFacadeTipoExigencia() {
		return SpringContext.getBean(FacadeTipoExigencia.class);
	}

	/**
	 * Unlike removal, failures here propagate to the caller, and the list is not reloaded when the
	 * save throws.
	 */
	public void salvarTipoExigencia() throws BaseException {
		getFacadeTipoExigencia().salvarTipoExigencia(tipoExigencia);
		carregarTiposExigencia();
	}

	public void removerTipoExigencia(TipoExigenciaEntity tipoExigencia) {
		try {
			getFacadeTipoExigencia().removerTipoExigencia(tipoExigencia);
			carregarTiposExigencia();
			ShowMessage.addInfoMessage("msgTipoExigencia", "Tipo de Exigência excluído com sucesso.");
		} catch (BaseException e) {
			// The exception's cause, not its message, is formatted into the text shown under
			// "msgTipoExigencia".
			ShowMessage.addErrorMessage("msgTipoExigencia", String.format("Ocorreu uma falha ao deletar o tipo de exigência: %s", e.getCause()));
			logger.error(e.getMessage(), e);
		}
	}

	public void editarTipoExigencia(TipoExigenciaEntity tipoExigencia) {
		this.tipoExigencia = tipoExigencia;
	}

	public List<TipoExigenciaEntity> getTiposExigencia() {
		return tiposExigencia;
	}

	public void setTiposExigencia(List<TipoExigenciaEntity> tiposExigencia) {
		this.tiposExigencia = tiposExigencia;
	}

	public TipoExigenciaEntity getTipoExigencia() {
		return tipoExigencia;
	}

	public void setTipoExigencia(TipoExigenciaEntity tipoExigencia) {
		this.tipoExigencia = tipoExigencia;
	}

	public void novoTipoExigencia() {
		this.tipoExigencia = new TipoExigenciaEntity();
		// New entries start as active, using SIM's short text.
		this.tipoExigencia.setAtivo(SimNaoEnum.SIM.getShortText());
	}

	/**
	 * Returns every SimNaoEnum constant, for example to feed a yes/no choice.
	 */
	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}
}
