/*
 * Backs a flow-scoped screen that lists alvara situation records filtered by descricao, opens one
 * for editing and saves a changed mobiliario situation on it. iniciar fills both lists: the alvara
 * records through the descricao search, and every option from findAllSituacaoMobiliario for the
 * selector. verDetalhes must run before alterar. It sets the record being edited and copies its
 * current situation into situacaoMobiliario, which the page can then change through the setter.
 * alterar writes that situation back onto the record and saves it through the facade. Each facade
 * call fetches the bean from SpringContext instead of keeping it in a field.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.facade.FacadeSituacaoMobiliarioAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController("situacaoMobiliarioAlvaraController")
@Scope("flow")
public class SituacaoMobiliarioAlvaraController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 5872144777657219440L;
	
	
	/**
	 * Passed unchanged to the facade as the search text; it starts null, so the first search in
	 * iniciar runs with a null descricao.
	 */
	private String descricao;
	private SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara;
	/**
	 * Starts as an empty list so the getter returns a non-null value before any search; each
	 * search replaces the whole list.
	 */
	private List<SituacaoMobiliarioAlvaraEntity> listaSituacaoMobiliarioAlvara = new ArrayList<SituacaoMobiliarioAlvaraEntity>();
	private SituacaoMobiliarioEntity situacaoMobiliario;
	private List<SituacaoMobiliarioEntity> listaSituacaoMobiliario;
	
	public void iniciar() throws BaseException {
		pesquisarSituacaoMobiliarioAlvara();
		pesquisarSituacaoMobiliario();
	}

	public void pesquisarSituacaoMobiliario() throws BaseException {
		listaSituacaoMobiliario = SpringContext.getBean(FacadeSituacaoMobiliarioAlvara.class).findAllSituacaoMobiliario();
	}
	
	public void pesquisarSituacaoMobiliarioAlvara() throws BaseException {
		listaSituacaoMobiliarioAlvara = SpringContext.getBean(FacadeSituacaoMobiliarioAlvara.class).buscaSituacaoMobiliarioAlvaraPorDescricao(descricao);
	}
	
	public String verDetalhes(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara) {
		this.situacaoMobiliarioAlvara = situacaoMobiliarioAlvara;
		// Copies the current situation into its own field for the edit form; the record itself
		// keeps its old situation until alterar runs.
		situacaoMobiliario = this.situacaoMobiliarioAlvara.getSituacaoMobiliario();
		return "toAlteraSituacaoMobiliarioAlvara";
	}
	public String voltar() {
		return "toSituacaoMobiliarioAlvara";
	}
	public String alterar() throws BaseException {
		// Applies the situation chosen on the form to the record before the facade saves it; the
		// list is not searched again here.
		this.situacaoMobiliarioAlvara.setSituacaoMobiliario(getSituacaoMobiliario());
		SpringContext.getBean(FacadeSituacaoMobiliarioAlvara.class).alterarSituacaoMobiliarioAlvara(situacaoMobiliarioAlvara);
		return "toSituacaoMobiliarioAlvara";
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public SituacaoMobiliarioAlvaraEntity getSituacaoMobiliarioAlvara() {
		return situacaoMobiliarioAlvara;
	}

	public void setSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara) {
		this.situacaoMobiliarioAlvara = situacaoMobiliarioAlvara;
	}

	public List<SituacaoMobiliarioAlvaraEntity> getListaSituacaoMobiliarioAlvara() {
		return listaSituacaoMobiliarioAlvara;
	}

	public void setListaSituacaoMobiliarioAlvara(List<SituacaoMobiliarioAlvaraEntity> listaSituacaoMobiliarioAlvara) {
		this.listaSituacaoMobiliarioAlvara = listaSituacaoMobiliarioAlvara;
	}

	public SituacaoMobiliarioEntity getSituacaoMobiliario() {
		return situacaoMobiliario;
	}

	public void setSituacaoMobiliario(SituacaoMobiliarioEntity situacaoMobiliario) {
		this.situacaoMobiliario = situacaoMobiliario;
	}

	public List<SituacaoMobiliarioEntity> getListaSituacaoMobiliario() {
		return listaSituacaoMobiliario;
	}

	public void setListaSituacaoMobiliario(List<SituacaoMobiliarioEntity> listaSituacaoMobiliario) {
		this.listaSituacaoMobiliario = listaSituacaoMobiliario;
	}
}
