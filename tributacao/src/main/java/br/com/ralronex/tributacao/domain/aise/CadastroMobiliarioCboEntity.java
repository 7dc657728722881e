/*
 * Persists one RhCboEntity assigned to a business registration, flagged as principal or not. It
 * follows the shape of the MEI activity link: a single id with no generation strategy, so
 * setIdMobiliarioCbo must be called before persisting. The registration and the RhCboEntity are
 * set as plain references.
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

@Entity(name = "CadastroMobiliarioCbo")
@Table(name = "tribmobiliariocbo")
public class CadastroMobiliarioCboEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idMobiliarioCbo;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") })
	private CadastroMobiliarioEntity cadastroMobiliario;

	/**
	 * Joined on the sequenciacbo column of the referenced table.
	 */
	@ManyToOne
	@JoinColumn(name = "sequenciacbo", referencedColumnName = "sequenciacbo")
	private RhCboEntity rhCbo;

	/**
	 * One-character flag that is returned and stored as raw text.
	 */
	@Column(length = 1)
	private String principal;

	public void setIdMobiliarioCbo(Long idMobiliarioCbo) {
		this.idMobiliarioCbo = idMobiliarioCbo;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public RhCboEntity getRhCbo() {
		return rhCbo;
	}

	public void setRhCbo(RhCboEntity rhCbo) {
		this.rhCbo = rhCbo;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}
}
