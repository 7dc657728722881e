/*
 * Persists one MEI activity assigned to a business registration, with a flag marking the principal
 * one. Unlike the composite-key link entities, it has a single id in column
 * mobiliarioatividademei. The registration and the activity are therefore ordinary many-to-one
 * references that callers set through setters.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CadastroMobiliarioAtividadeMei")
@Table(name = "tribmobiliarioatividademei")
public class CadastroMobiliarioAtividadeMeiEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so setId must be called with a value before the entity
	 * is persisted.
	 */
	@Id
	@Column(name = "mobiliarioatividademei")
	private Long id;

	/**
	 * Joined on tipocadastro and cadastrogeral, the two columns that identify a business
	 * registration in these mappings.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroMobiliarioEntity cadastroMobiliario;

	@ManyToOne
	@JoinColumn(name = "atividademei", referencedColumnName = "atividademei")
	private AtividadeMeiEntity atividadeMei;

	@Column(length = 1)
	private String principal;

	public void setId(Long id) {
		this.id = id;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public AtividadeMeiEntity getAtividadeMei() {
		return atividadeMei;
	}

	public void setAtividadeMei(AtividadeMeiEntity atividadeMei) {
		this.atividadeMei = atividadeMei;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}
}
