/*
 * Bundles the values that describe one permit debit: the taxing entity, the general registration,
 * a guide number, the permit request, and due dates held as one string. It only stores and returns
 * them.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.io.Serializable;

public class DebitoAlvaraVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private EntidadeTributacaoEntity entidadeTributacao;
	private CadastroGeralAiseEntity cadastroGeral;
	/**
	 * Boxed Long, so it may be null until set. DebitoLaudoVo holds its guide number as an Integer
	 * instead.
	 */
	private Long guiaRecolhimento;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	/**
	 * A single String, not a collection. Any separator or format inside it is decided by the code
	 * that fills it.
	 */
	private String listaVencimento;

	public DebitoAlvaraVo() {
		super();
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Long getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Long guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public String getListaVencimento() {
		return listaVencimento;
	}

	public void setListaVencimento(String listaVencimento) {
		this.listaVencimento = listaVencimento;
	}

}
