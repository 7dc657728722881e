/*
 * Edits the full list of permit registration types as a batch. iniciar loads the list once, the
 * page edits its elements through the getter, and salvar sends the whole list back in a single
 * facade call.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeTipoInscricao;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController(value = "tipoInscricaoAlvaraController")
@Scope("flow")
public class TipoInscricaoAlvaraController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = -1816164974204063426L;
	/**
	 * Same list instance that was loaded, edited and then saved. It is not reloaded after salvar.
	 */
	private List<TipoInscricaoAlvaraEntity> tiposInscricao;
	
	public void iniciar() throws BaseException {
		this.tiposInscricao = SpringContext.getBean(FacadeTipoInscricao.class).findAllTipoInscricaoAlvara();
	}
	
	public void salvar() {
		try {
			// The success message appears only after the facade returns. On a BaseException the
			// error is logged and its message is shown under "msg".
			SpringContext.getBean(FacadeTipoInscricao.class).salvarListaTipoInscricaoAlvara(tiposInscricao);
			ShowMessage.addInfoMessage("msg", "Salvo com Sucesso.");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	public List<TipoInscricaoAlvaraEntity> getTiposInscricao() {
		return tiposInscricao;
	}

	public void setTiposInscricao(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
		this.tiposInscricao = tiposInscricao;
	}
}
