/*
 * Persists a dated text note attached to one alvara restriction, together with the user who wrote
 * it. The many-to-one link to RestricaoAlvaraEntity is the owning side, so setting it here is what
 * stores the relation.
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

@Entity(name = "ObservacaoRestricaoAlvara")
@Table(name = "TribObservacaoRestricaoAlvara")
public class ObservacaoRestricaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the id must be set through setId before the note is persisted.
	 */
	@Id
	private Long id;

	private String descricao;

	/**
	 * Owns the link of RestricaoAlvaraEntity.observacoes.
	 */
	@ManyToOne
	@JoinColumn(name = "idRestricaoAlvara", referencedColumnName = "idRestricaoAlvara")
	private RestricaoAlvaraEntity idRestricaoAlvara;

	/**
	 * Stored with both date and time, so two notes made on the same day still keep their order.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataObservacao;

	/**
	 * Joined by the usuario column on both sides, so many notes can point to the same user.
	 */
	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * The restriction can be set but has no getter in this class, so code holding a note cannot
	 * navigate from it to its restriction.
	 */
	public void setIdRestricaoAlvara(RestricaoAlvaraEntity idRestricaoAlvara) {
		this.idRestricaoAlvara = idRestricaoAlvara;
	}

	public Date getDataObservacao() {
		return dataObservacao;
	}

	public void setDataObservacao(Date dataObservacao) {
		this.dataObservacao = dataObservacao;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}
}
