/*
 * Maps table tribrestricaoconsultaprevia: a restriction keyed by idRestricao with a description
 * and an observation, linked one-to-one to a SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity(name = "RestricaoConsultaPrevia")
@Table(name = "tribrestricaoconsultaprevia")
public class RestricaoConsultaPreviaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idRestricao;

	/**
	 * The foreign key column solicitacaoalvara lives in this table, so this side owns the
	 * one-to-one link.
	 */
	@OneToOne
	@JoinColumn(name = "solicitacaoalvara", referencedColumnName = "solicitacaoalvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private String descricao;

	private String observacao;

	public Long getIdRestricao() {
		return idRestricao;
	}

	public void setIdRestricao(Long idRestricao) {
		this.idRestricao = idRestricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Returns only descricao, so the text shown for this restriction is its description, and it is
	 * null while descricao is unset.
	 */
	@Override
	public String toString() {
		return descricao;
	}

}
