/*
 * Searches legal natures by filter and saves them one at a time, with the list of person types
 * loaded once at start. iniciar calls limparCampos first, so the filter exists before the first
 * search. pesquisarNaturezas stores its result and also returns it. salvarNaturezaJuridica
 * persists a single row without reloading the list.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController(value = ("tipoPessoaPorNaturezaJuridicaRedeSimController"))
@Scope("flow")
public class TipoPessoaPorNaturezaJuridicaRedeSimController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty after limparCampos and replaced by each search.
	 */
	private List<NaturezaJuridicaEntity> naturezas;
	private List<PessoaMobiliarioEntity> tipoPessoas;
	/**
	 * Search criteria bound to the page. It is recreated empty by limparCampos.
	 */
	private FiltroTipoPessoaNaturezaJuridica filtro;

	public List<NaturezaJuridicaEntity> getNaturezas() {
		return naturezas;
	}

	public void setNaturezas(List<NaturezaJuridicaEntity> naturezas) {
		this.naturezas = naturezas;
	}

	public List<PessoaMobiliarioEntity> getTipoPessoas() {
		return tipoPessoas;
	}

	public void setTipoPessoas(List<PessoaMobiliarioEntity> tipoPessoas) {
		this.tipoPessoas = tipoPessoas;
	}

	public FiltroTipoPessoaNaturezaJuridica getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroTipoPessoaNaturezaJuridica filtro) {
		this.filtro = filtro;
	}

	/**
	 * Assigning and returning in one expression gives the caller the result and leaves it visible
	 * through getNaturezas.
	 */
	public List<NaturezaJuridicaEntity> pesquisarNaturezas() throws BaseException {

		return this.naturezas = SpringContext.getBean(FacadeRedeSim.class)
				.getListaNaturezaJuridicaRedeSim(this.filtro);
	}

	/**
	 * Does not store the result. iniciar assigns it to tipoPessoas.
	 */
	public List<PessoaMobiliarioEntity> carregarTiposPessoa() throws BaseException {
		return SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaTipoPessoaMobiliario();
	}

	/**
	 * On failure only a fixed message is shown under "message", and the exception detail goes to
	 * the log.
	 */
	public void salvarNaturezaJuridica(NaturezaJuridicaEntity naturezaJuridica) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarNaturezaJuridicaRedeSim(naturezaJuridica);
			ShowMessage.addInfoMessage("message", "Registro alterado com sucesso.");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("message", "Falha ao salvar o registro.");
		}
	}

	public void iniciar() throws BaseException {
		limparCampos();
		this.tipoPessoas = carregarTiposPessoa();
	}

	/**
	 * Replaces the filter with a new empty instance and drops previous results, so the next search
	 * starts with no criteria.
	 */
	public void limparCampos() throws BaseException {
		this.filtro = new FiltroTipoPessoaNaturezaJuridica();
		this.naturezas = new ArrayList<>();
	}
}
