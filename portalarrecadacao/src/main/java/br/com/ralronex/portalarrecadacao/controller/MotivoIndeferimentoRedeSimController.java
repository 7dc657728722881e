/*
 * Backs a flow-scoped screen that lists, filters, creates, edits and removes RedeSim indeferimento
 * motives, fetching FacadeRedeSim from SpringContext on every call. The inputs codigo, descricao
 * and situacao go into the shared filtro only when pesquisar runs, and
 * carregarListaMotivosIndeferimentoRedeSim hands that filtro to the facade. iniciar must run
 * before any load, because it is what creates filtro. novoMotivoIndeferimento or
 * editarMotivoIndeferimento prepare motivoIndeferimento for the dialog, and
 * salvarMotivoIndeferimento persists it, reloads, closes the dialog and posts a message.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.List;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@EloController("motivoIndeferimentoRedeSimController")
@Scope("flow")
public class MotivoIndeferimentoRedeSimController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 7809900820490092087L;
	/**
	 * Rows shown in the table; limparCampos sets it to null and it stays null until a load assigns
	 * it again.
	 */
	private List<IndeferimentoRedeSimEntity> motivosIndeferimentoRedeSim;
	/**
	 * Record bound to the dialog, set by novoMotivoIndeferimento or editarMotivoIndeferimento
	 * before salvarMotivoIndeferimento reads it.
	 */
	private IndeferimentoRedeSimEntity motivoIndeferimento;
	/**
	 * Criteria sent to the facade on every load; iniciar replaces it and limparFiltro clears it in
	 * place.
	 */
	private FiltroIndeferimentoRedeSim filtro;
	/**
	 * Search inputs; they do nothing until pesquisar copies the non-empty ones into filtro.
	 */
	private Long codigo;
	private String descricao;
	private String situacao;
	
	public FiltroIndeferimentoRedeSim getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroIndeferimentoRedeSim filtro) {
		this.filtro = filtro;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	/**
	 * A fresh filtro makes the reload unfiltered, and limparCampos empties the inputs before the
	 * new list is assigned.
	 */
	public void iniciar() throws BaseException {
		filtro = new FiltroIndeferimentoRedeSim();
		limparCampos();
        motivosIndeferimentoRedeSim = carregarListaMotivosIndeferimentoRedeSim();
	}

	public IndeferimentoRedeSimEntity getMotivoIndeferimento() {
		return this.motivoIndeferimento;
	}

	public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
		this.motivoIndeferimento = motivoIndeferimento;
	}

	public List<IndeferimentoRedeSimEntity> getMotivosIndeferimentoRedeSim() {
		return this.motivosIndeferimentoRedeSim;
	}

	public void setMotivosIndeferimentoRedeSim(List<IndeferimentoRedeSimEntity> motivosIndeferimentoRedeSim) {
		this.motivosIndeferimentoRedeSim = motivosIndeferimentoRedeSim;
	}
	
	/**
	 * Uses whatever filtro holds right now, so calling this before iniciar or limparFiltro passes
	 * null to the facade.
	 */
	public List<IndeferimentoRedeSimEntity> carregarListaMotivosIndeferimentoRedeSim() throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).carregarListaMotivosIndeferimentoRedeSim(filtro);
	}
	
	public void salvarMotivoIndeferimento() throws BaseException {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarMotivoIndeferimento(motivoIndeferimento);
			// Reloading sits inside the try, so a failure here is reported with the same generic
			// save-error message as a failed save.
			iniciar();
			// Runs only when the save succeeded; if the facade throws, this line is skipped and
			// the dialog stays open to show the errors.
			RequestContext.getCurrentInstance().execute("dialogNovoMotivoIndeferimento.hide();");		
			ShowMessage.addInfoMessage("msg", "Motivo de Indeferimento salvo com sucesso.");
		} catch (ValidacaoException e) {
			// Validation messages target "msgDialog" so they appear inside the still-open dialog,
			// not on the page.
			ShowMessage.addErrorMessages("msgDialog", e.getMensagens());
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgDialog", "Ocorreu um erro ao tentar salvar o Motivo do Indeferimento. Entre em contato com o Suporte.");
		}
	}
	
	public void removerMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).removerMotivoIndeferimentoRedeSim(motivoIndeferimento);
			// The success message is added before reloading, and a BaseException from either the
			// facade or the reload leads to the failure message.
			ShowMessage.addInfoMessage("msg", "Motivo de Indeferimento excluído com sucesso.");
			iniciar();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao deletar. Entre em contato com o Suporte.");
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * New records start active, using SimNaoEnum's short "sim" text, with edicao false;
	 * editarMotivoIndeferimento sets edicao true instead.
	 */
	public void novoMotivoIndeferimento() {
		motivoIndeferimento = new IndeferimentoRedeSimEntity();
		motivoIndeferimento.setAtivo(SimNaoEnum.getSimShortText());
		motivoIndeferimento.setEdicao(false);
	}
	
	public void editarMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
		// Holds the very row instance from the list, so changes made in the dialog show in the
		// table even before saving.
		this.motivoIndeferimento = motivoIndeferimento;
		this.motivoIndeferimento.setEdicao(true);
	}
	
	/**
	 * Leaves filtro untouched; only the inputs and the list are reset.
	 */
	public void limparCampos() {
		codigo = null;
		descricao = null;
		situacao = null;
		motivosIndeferimentoRedeSim = null;
	}
	
	public Boolean existeCodigoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).existeCodigoIndeferimento(motivoIndeferimento);
	}
	
	/**
	 * Supplies every SimNaoEnum constant as options for the situação choice.
	 */
	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}
	
	public void pesquisar() {
		
		// Resets filtro first so criteria left over from an earlier search do not stay in it.
		limparFiltro();
		
		// Only filled inputs become criteria: codigo 5 with a blank descricao yields a filtro with
		// codigo 5 and descricao null.
		if(codigo != null) {
			filtro.setCodigo(codigo);
		}
		
		if(!EloStringUtils.isEmpty(descricao)) {
			filtro.setDescricao(descricao);
		}
		
		if(!EloStringUtils.isEmpty(situacao)) {
			filtro.setSituacao(situacao);			
		}
		
		try {
			motivosIndeferimentoRedeSim = carregarListaMotivosIndeferimentoRedeSim();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao buscar os indeferimentos.");
		}
	}
	
	/**
	 * Clears the existing filtro in place, or creates one when iniciar has not run yet.
	 */
	public void limparFiltro() {
		if(filtro != null) {
			filtro.setCodigo(null);
			filtro.setDescricao(null);
			filtro.setSituacao(null);
		} else {
			filtro = new FiltroIndeferimentoRedeSim();
		}
	}
}
