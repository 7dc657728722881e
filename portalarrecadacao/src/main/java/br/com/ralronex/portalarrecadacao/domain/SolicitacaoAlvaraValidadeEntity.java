/*
 * Stores the validity dates of an alvara request, one row per kind of validity, with a flag
 * marking the one in force. Many rows may point to the same request through the solicitacaoAlvara
 * column.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "SolicitacaoAlvaraValidade")
@Table(name = "TribSolicitacaoAlvaraValidade")
public class SolicitacaoAlvaraValidadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the key is assigned through setIdSolicitacaoAlvaraValidade
	 * before saving.
	 */
	@Id
	private Long idSolicitacaoAlvaraValidade;

	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	/**
	 * Stored as a date only, so any time of day in the Date passed in is dropped on save.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataValidade;

	/**
	 * Kind of validity; the annual one starts with TipoValidadeAlvaraEnum.ALVARA_ANUAL.getDescricao().
	 */
	private String descricao;

	/**
	 * "S" on the validity currently in force.
	 */
	private String atual;

	public Long getIdSolicitacaoAlvaraValidade() {
		return idSolicitacaoAlvaraValidade;
	}

	public void setIdSolicitacaoAlvaraValidade(Long idSolicitacaoAlvaraValidade) {
		this.idSolicitacaoAlvaraValidade = idSolicitacaoAlvaraValidade;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getAtual() {
		return atual;
	}

	/**
	 * Stores the raw flag and clears nothing on the other validities of the same request, so
	 * keeping a single validity marked "S" per request is left to the caller.
	 */
	public void setAtual(String atual) {
		this.atual = atual;
	}
}
