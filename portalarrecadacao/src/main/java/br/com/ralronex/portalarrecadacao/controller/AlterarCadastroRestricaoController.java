/*
 * Lists permit restriction records that match a FiltroCadastroRestricao and saves edits to
 * individual rows. iniciar delegates to limparCampos, which replaces the filter with a fresh one
 * and searches, so the list starts unfiltered. buscarCadastroRestricoes reruns the query with the
 * current filter. Each row edit is saved through salvarCadastroRestricao, and simNaoEnum supplies
 * the yes/no choices.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController("alterarCadastroRestricaoController")
@Scope("flow")
public class AlterarCadastroRestricaoController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 7809900820490092087L;
	private List<CadastroRestricaoAlvaraEntity> consultasCadastroRestricao;
	private FiltroCadastroRestricao filtro;

	public AlterarCadastroRestricaoController() {
	}

	public FiltroCadastroRestricao getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroCadastroRestricao filtro) {
		this.filtro = filtro;
	}

	public List<CadastroRestricaoAlvaraEntity> getConsultasCadastroRestricao() {
		return consultasCadastroRestricao;
	}

	public void setConsultasCadastroRestricao(
			List<CadastroRestricaoAlvaraEntity> consultasCadastroRestricao) {
		this.consultasCadastroRestricao = consultasCadastroRestricao;
	}

	/**
	 * Reads the filter field, so the filter must be set before this runs; the facade is looked up
	 * on each call.
	 */
	private List<CadastroRestricaoAlvaraEntity> carregarListaCadastroRestricoes()
			throws BaseException {
		return SpringContext.getBean(FacadeRestricaoCadastro.class)
				.carregarListaCadastroRestricoes(filtro);
	}

	/**
	 * Unlike the save method, this lets BaseException propagate to the caller without showing a
	 * message.
	 */
	public void buscarCadastroRestricoes() throws BaseException {
		consultasCadastroRestricao = carregarListaCadastroRestricoes();
	}

	/**
	 * Saves one row and reports success or failure per call; the list is not reloaded afterwards.
	 */
	public void salvarCadastroRestricao(CadastroRestricaoAlvaraEntity cadastroRestricao) {
		try {
			SpringContext.getBean(FacadeRestricaoCadastro.class)
					.salvarCadastroRestricao(cadastroRestricao);
			ShowMessage.addInfoMessage("msg", "Campo atualizado.");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Falha ao salvar o registro.");
		}
	}

	public void iniciar() throws BaseException {
		limparCampos();
	}

	/**
	 * The new filter is assigned before searching, so the search runs with an empty filter.
	 */
	public void limparCampos() throws BaseException {
		filtro = new FiltroCadastroRestricao();
		buscarCadastroRestricoes();
	}

	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}
}
