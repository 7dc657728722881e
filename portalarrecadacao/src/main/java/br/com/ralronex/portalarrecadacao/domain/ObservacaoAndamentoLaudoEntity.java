package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Mapped to table TribObservacaoAndamentoLaudo. Without equals or hashCode, instances compare by
 * identity.
 */
@Entity(name = "ObservacaoAndamentoLaudo")
@Table(name = "TribObservacaoAndamentoLaudo")
public class ObservacaoAndamentoLaudoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "ID")
	private Long id;
	
	private String descricao;
	
	/**
	 * Without referencedColumnName, the column refers to the primary key of
	 * AndamentoLaudoAlvaraEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "idAndamentoLaudoAlvara")
	private AndamentoLaudoAlvaraEntity idAndamentoLaudoAlvara;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATAOBSERVACAO")
	private Date dataObservacao;

	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	private String resolvido;
	
	/**
	 * JPA needs a public or protected no-argument constructor.
	 */
	public ObservacaoAndamentoLaudoEntity() {
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the idAndamentoLaudoAlvara
	 */
	public AndamentoLaudoAlvaraEntity getIdAndamentoLaudoAlvara() {
		return idAndamentoLaudoAlvara;
	}

	/**
	 * @param idAndamentoLaudoAlvara the idAndamentoLaudoAlvara to set
	 */
	public void setIdAndamentoLaudoAlvara(AndamentoLaudoAlvaraEntity idAndamentoLaudoAlvara) {
		this.idAndamentoLaudoAlvara = idAndamentoLaudoAlvara;
	}

	/**
	 * @return the dataObservacao
	 */
	public Date getDataObservacao() {
		return dataObservacao;
	}

	/**
	 * @param dataObservacao the dataObservacao to set
	 */
	public void setDataObservacao(Date dataObservacao) {
		this.dataObservacao = dataObservacao;
	}

	/**
	 * @return the usuario
	 */
	public UsuarioEntity getUsuario() {
		return usuario;
	}

	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	/**
	 * @return the resolvido
	 */
	public String getResolvido() {
		return resolvido;
	}

	/**
	 * @param resolvido the resolvido to set
	 */
	public void setResolvido(String resolvido) {
		this.resolvido = resolvido;
	}

	/**
	 * Returns only descricao, so the result is null when no description is set.
	 */
	@Override
	public String toString() {
		return descricao;
	}
}
