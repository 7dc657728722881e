/*
 * Maps a row of tribSolAlvaraValidadeSefaz, which records a validity date for a
 * SolicitacaoAlvaraEntity, the user who entered it and when the row was included. It only holds
 * values through getters and setters and has no logic of its own.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Without equals or hashCode overrides, two instances are equal only if they are the same object.
 */
@Entity(name = "SolicitacaoAlvaraValidadeSefaz")
@Table(name = "tribSolAlvaraValidadeSefaz")
public class SolicitacaoAlvaraValidadeSefazEntity implements EntityDef {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	private Long solicitacaoValidadeSefaz;

	/**
	 * Many validity rows can point to the same request.
	 */
	@ManyToOne
    @JoinColumn(name = "solicitacaoalvara",referencedColumnName="solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	/**
	 * DATE keeps only the day, so any time part is dropped when stored, unlike dataInclusao, which
	 * keeps the full timestamp.
	 */
	@Temporal(value = TemporalType.DATE)
	private Date dataValidade;
	
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date dataInclusao;
	
	public Long getSolicitacaoValidadeSefaz() {
		return solicitacaoValidadeSefaz;
	}

	public void setSolicitacaoValidadeSefaz(Long solicitacaoValidadeSefaz) {
		this.solicitacaoValidadeSefaz = solicitacaoValidadeSefaz;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}
	
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}
	
	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}
}
