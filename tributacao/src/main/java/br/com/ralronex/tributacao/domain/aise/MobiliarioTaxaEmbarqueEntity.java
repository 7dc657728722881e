/*
 * JPA entity for RNTMobiliarioTaxaEmbarque holding a Long id and a many-to-one reference to a
 * CadastroMobiliarioEntity, joined on cadastrogeral and tipocadastro. The id has no generation
 * annotation, so callers assign it before persisting, through either the two-argument constructor
 * or the setter.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * equals and hashCode are not overridden, so two instances with the same id are equal only when
 * they are the same object.
 */
@Entity(name = "MobiliarioTaxaEmbarque")
@Table(name = "RNTMobiliarioTaxaEmbarque")
public class MobiliarioTaxaEmbarqueEntity implements EntityDef, Serializable{

	private static final long serialVersionUID = -3009349315150754182L;

	@Id
	private Long mobiliarioTaxaEmbarque;
	
	@ManyToOne
	@JoinColumns(value = { 
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro") 
			})
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	/**
	 * JPA needs this no-argument constructor to instantiate the entity when it loads rows.
	 */
	public MobiliarioTaxaEmbarqueEntity() {
		super();
	}
	
	public MobiliarioTaxaEmbarqueEntity(Long mobiliarioTaxaEmbarque, CadastroMobiliarioEntity cadastroMobiliario) {
		super();
		this.mobiliarioTaxaEmbarque = mobiliarioTaxaEmbarque;
		this.cadastroMobiliario = cadastroMobiliario;
	}
	public Long getMobiliarioTaxaEmbarque() {
		return mobiliarioTaxaEmbarque;
	}
	public void setMobiliarioTaxaEmbarque(Long mobiliarioTaxaEmbarque) {
		this.mobiliarioTaxaEmbarque = mobiliarioTaxaEmbarque;
	}
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}
	
}
