/*
 * Maps a boarding-fee type of table RNTTipoTaxaEmbarque: an id, a description and a BigDecimal
 * value, set either through the three-argument constructor or through setters. equals and hashCode
 * are not overridden, so two instances are equal only when they are the same object.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity( name = "TipoTaxaEmbarque" )
@Table( name = "RNTTipoTaxaEmbarque" )
public class TipoTaxaEmbarqueEntity implements EntityDef, Serializable
{
	private static final long   serialVersionUID = -3336682979762128365L;
	
	@Id
	private Long 	  			tipoTaxaEmbarque;
	private String 	  			descricao;
	private BigDecimal 			valor;
	
	public TipoTaxaEmbarqueEntity()
	{
		
	}
	
	
	
	public TipoTaxaEmbarqueEntity( Long tipoTaxaEmbarque, String descricao, BigDecimal valor )
	{
		this.tipoTaxaEmbarque = tipoTaxaEmbarque;
		this.descricao = descricao;
		this.valor = valor;
	}



	public Long getTipoTaxaEmbarque() 
	{
		return tipoTaxaEmbarque;
	}

	public void setTipoTaxaEmbarque(Long tipoTaxaEmbarque) 
	{
		this.tipoTaxaEmbarque = tipoTaxaEmbarque;
	}

	public String getDescricao() 
	{
		return descricao;
	}

	public void setDescricao(String descricao) 
	{
		this.descricao = descricao;
	}

	public BigDecimal getValor() 
	{
		return valor;
	}

	public void setValor(BigDecimal valor) 
	{
		this.valor = valor;
	}
	
}
