/*
 * Composite key for TipoServicoTaxaEntity, made of a tipoServicoTaxa code and an exercicio. Both
 * values together identify a row, and equals and hashCode compare both, with a null matching only
 * another null.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class TipoServicoTaxaPK implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	
	private Long tipoServicoTaxa;
	private Long exercicio;

	public Long getTipoServicoTaxa()
	{
		return tipoServicoTaxa;
	}

	public void setTipoServicoTaxa( Long tipoServicoTaxa )
	{
		this.tipoServicoTaxa = tipoServicoTaxa;
	}

	public Long getExercicio()
	{
		return exercicio;
	}

	public void setExercicio( Long exercicio )
	{
		this.exercicio = exercicio;
	}

	/**
	 * Folds exercicio first, then tipoServicoTaxa; for exercicio 5 and tipoServicoTaxa 7 it gives
	 * 31*(31+5)+7 = 1123.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + 
			((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result
				+ ((tipoServicoTaxa == null) ? 0 : tipoServicoTaxa.hashCode());
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		
		if( obj == null )
		{
			return false;
		}
		
		// The instanceof check accepts subclass instances, which then compare on the same two
		// fields.
		if( !(obj instanceof TipoServicoTaxaPK) )
		{
			return false;
		}
		
		TipoServicoTaxaPK other = (TipoServicoTaxaPK) obj;
		
		if( exercicio == null )
		{
			if( other.exercicio != null )
			{
				return false;
			}
		} 
		else if( !exercicio.equals(other.exercicio) )
		{
			return false;
		}
		
		if( tipoServicoTaxa == null )
		{
			if( other.tipoServicoTaxa != null )
			{
				return false;
			}
		} 
		else if( !tipoServicoTaxa.equals(other.tipoServicoTaxa) )
		{
			return false;
		}
		
		return true;
	}

	
}
