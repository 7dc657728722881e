/*
 * JPA entity that links a CadastroMobiliarioEntity to a TipoDespesaEntity and stores a porcentagem
 * with the link. It is identified by a Long id mapped to MOBILIARIOTIPODESPESA. Both references
 * are many-to-one, so one cadastro can appear in several rows. The id has no generation annotation
 * and comes from the caller, through the four-argument constructor or the setter. The persistido
 * value is computed from that id and has no field of its own.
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

/**
 * The persistent class for the RNTMobiliarioTipoDespesa database table.
 * 
 */
@Entity(name = "MobiliarioTipoDespesa")
@Table(name = "RNTMobiliarioTipoDespesa")
public class MobiliarioTipoDespesaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "MOBILIARIOTIPODESPESA")
	private Long mobiliarioTipoDespesa;

	/**
	 * Joins on cadastrogeral and tipocadastro, the same column pair that the other mobiliario
	 * entities in this package use.
	 */
	@ManyToOne
	@JoinColumns(value = { @JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"), @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro") })
	private CadastroMobiliarioEntity cadastroMobiliario;

	@ManyToOne
	@JoinColumn(name = "TIPODESPESA", referencedColumnName = "TIPODESPESA")
	private TipoDespesaEntity tipoDespesa;

	/**
	 * Held as Long, so only whole percentages can be stored; a value such as 12.5 cannot be
	 * represented.
	 */
	@Column(name = "PORCENTAGEM")
	private Long porcentagem;

	public MobiliarioTipoDespesaEntity() {
	}
	
	public MobiliarioTipoDespesaEntity(Long mobiliarioTipoDespesa, CadastroMobiliarioEntity cadastroMobiliario, TipoDespesaEntity tipoDespesa, Long porcentagem) {
		super();
		this.mobiliarioTipoDespesa = mobiliarioTipoDespesa;
		this.cadastroMobiliario = cadastroMobiliario;
		this.tipoDespesa = tipoDespesa;
		this.porcentagem = porcentagem;
	}

	/**
	 * The result depends only on the id field: null gives true, and any assigned id gives false.
	 */
	public Boolean getPersistido() {
		if(this.mobiliarioTipoDespesa == null) {
			return true;
		}
		return false;
	}

	public void setPersistido(Boolean value) {
	}

	public Long getMobiliarioTipoDespesa() {
		return mobiliarioTipoDespesa;
	}

	public void setMobiliarioTipoDespesa(Long mobiliarioTipoDespesa) {
		this.mobiliarioTipoDespesa = mobiliarioTipoDespesa;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public TipoDespesaEntity getTipoDespesa() {
		return tipoDespesa;
	}

	public void setTipoDespesa(TipoDespesaEntity tipoDespesa) {
		this.tipoDespesa = tipoDespesa;
	}

	public Long getPorcentagem() {
		return porcentagem;
	}

	public void setPorcentagem(Long porcentagem) {
		this.porcentagem = porcentagem;
	}

}
