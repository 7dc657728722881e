/*
 * Persists a movement-type row of table TRIBTIPOMOVIMENTACAO, linked many-to-one to an
 * EventoEntity through column EVENTO. Instances come either from the no-argument constructor plus
 * setters, or from novoTipoMovimentacao(). That method returns a Builder that collects values
 * through chained calls and hands itself to a private constructor in criar(). Equality and hashing
 * cover every persistent field, evento included, so two rows with the same identifier but
 * different descriptions are unequal. The nested enum pairs two named constants with fixed Long
 * identifiers.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "TipoMovimentacao")
@Table(name = "TRIBTIPOMOVIMENTACAO")
public class TipoMovimentacaoEntity implements br.com.ralronex.domainLayer.EntityDef
{
	
	private static final long	serialVersionUID	= 1L;
	
	@Id
	@Column( name = "TIPOMOVIMENTACAO" )
	private Long idTipoMovimentacao;
	
	private String contabiliza;
	private String descricao;
	private String estorno;
	
	/**
	 * The code string lives in column TIPOMOV, apart from the numeric key in TIPOMOVIMENTACAO.
	 */
	@Column( name = "TIPOMOV" )
	private String tipoMovimentacao;
	
	private BigDecimal tipotce;
	
	@ManyToOne
	@JoinColumn( name = "EVENTO" )
	private EventoEntity evento;
	
	public TipoMovimentacaoEntity() 
	{
		
	}
	
	public Long getIdTipoMovimentacao()
	{
		return idTipoMovimentacao;
	}
	
	public void setIdTipoMovimentacao(Long idTipoMovimentacao) 
	{
		this.idTipoMovimentacao = idTipoMovimentacao;
	}
	
	public String getContabiliza() 
	{
		return contabiliza;
	}
	
	public void setContabiliza(String contabiliza) 
	{
		this.contabiliza = contabiliza;
	}

	public String getDescricao() 
	{
		return descricao;
	}

	public void setDescricao(String descricao) 
	{
		this.descricao = descricao;
	}

	public String getEstorno() 
	{
		return estorno;
	}

	public void setEstorno(String estorno) 
	{
		this.estorno = estorno;
	}

	public String getTipoMovimentacao() 
	{
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(String tipoMovimentacao) 
	{
		this.tipoMovimentacao = tipoMovimentacao;
	}

	public BigDecimal getTipotce() 
	{
		return tipotce;
	}

	public void setTipotce(BigDecimal tipotce) 
	{
		this.tipotce = tipotce;
	}

	/**
	 * The accessor pair for the evento field is named getTribevento/setTribevento, so bean-style
	 * tools see a property called tribevento rather than evento.
	 */
	public EventoEntity getTribevento() 
	{
		return evento;
	}

	public void setTribevento(EventoEntity tribevento) 
	{
		this.evento = tribevento;
	}

	/**
	 * Folds all seven fields with the 31-multiplier pattern, and a null field adds 0; with every
	 * field null the result is 31^7 wrapped to int, 1742810335. It must keep covering the same
	 * fields as equals so that equal objects hash alike.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((contabiliza == null) ? 0 : contabiliza.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((estorno == null) ? 0 : estorno.hashCode());
		result = prime * result + ((idTipoMovimentacao == null) ? 0 : idTipoMovimentacao.hashCode());
		result = prime * result + ((tipoMovimentacao == null) ? 0 : tipoMovimentacao.hashCode());
		result = prime * result + ((tipotce == null) ? 0 : tipotce.hashCode());
		result = prime * result + ((evento == null) ? 0 : evento.hashCode());
		return result;
	}

	/**
	 * The getClass() comparison means a subclass instance never equals this one. The field checks
	 * then stop at the first mismatch, and two nulls count as equal.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if( this == obj )
		{
			return true;
		}
		
		if( obj == null )
		{
			return false;
		}
		
		if( getClass() != obj.getClass() )
		{
			return false;
		}
		
		TipoMovimentacaoEntity other = (TipoMovimentacaoEntity) obj;
		
		if( contabiliza == null )
		{
			if( other.contabiliza != null )
			{
				return false;
			}
		} 
		else if( !contabiliza.equals(other.contabiliza) )
		{
			return false;
		}
		
		if( descricao == null )
		{
			if( other.descricao != null )
			{
				return false;
			}
		} 
		else if( !descricao.equals(other.descricao) )
		{
			return false;
		}
		
		if( estorno == null )
		{
			if( other.estorno != null )
			{
				return false;
			}
		} 
		else if( !estorno.equals(other.estorno) )
		{
			return false;
		}
		
		if( idTipoMovimentacao == null )
		{
			if( other.idTipoMovimentacao != null )
			{
				return false;
			}
		} 
		else if( !idTipoMovimentacao.equals(other.idTipoMovimentacao) )
		{
			return false;
		}
		
		if( tipoMovimentacao == null )
		{
			if( other.tipoMovimentacao != null )
			{
				return false;
			}
		} 
		else if( !tipoMovimentacao.equals(other.tipoMovimentacao) )
		{
			return false;
		}
		
		if( tipotce == null )
		{
			if( other.tipotce != null )
			{
				return false;
			}
		} 
		else if( !tipotce.equals(other.tipotce) )
		{
			return false;
		}
		
		if( evento == null )
		{
			if( other.evento != null )
			{
				return false;
			}
		} 
		else if( !evento.equals(other.evento) )
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Mutable holder for the seven values; any field left unset stays null in the created entity.
	 * criar() does not reset the Builder, so calling it twice yields two separate entities holding
	 * the same values.
	 */
	public static class Builder
	{
		
		private Long idTipoMovimentacao;
		private String contabiliza;
		private String descricao;
		private String estorno;
		private String tipoMovimentacao;
		private BigDecimal tipotce;
		private EventoEntity evento;
		
		public Builder idTipoMovimentacao( Long idTipoMovimentacao )
		{
			this.idTipoMovimentacao = idTipoMovimentacao;
			
			return this;
		}
		
		public Builder contabiliza( String contabiliza )
		{
			this.contabiliza = contabiliza;
			
			return this;
		}
		
		public Builder descricao( String descricao )
		{
			this.descricao = descricao;
			
			return this;
		}
		
		public Builder estorno( String estorno )
		{
			this.estorno = estorno;
			
			return this;
		}
		
		public Builder tipoMovimentacao( String tipoMovimentacao )
		{
			this.tipoMovimentacao = tipoMovimentacao;
			
			return this;
		}
		
		public Builder tipotce( BigDecimal tipotce )
		{
			this.tipotce = tipotce;
			
			return this;
		}
		
		public Builder evento( EventoEntity evento )
		{
			this.evento = evento;
			
			return this;
		}
		
		
		
		/**
		 * Passes this builder to the private constructor, which copies each field reference as it
		 * stands at this moment.
		 */
		public TipoMovimentacaoEntity criar()
		{
			return new TipoMovimentacaoEntity( this );
		}
		
	}
	
	/**
	 * Entry point for the Builder, used as
	 * novoTipoMovimentacao().idTipoMovimentacao(1L).descricao(...).criar().
	 */
	public static Builder novoTipoMovimentacao()
	{
		return new Builder();
	}
	
	private TipoMovimentacaoEntity( Builder builder )
	{
		this.idTipoMovimentacao = builder.idTipoMovimentacao;
		this.contabiliza = builder.contabiliza;
		this.descricao = builder.descricao;
		this.estorno = builder.estorno;
		this.tipoMovimentacao = builder.tipoMovimentacao;
		this.tipotce = builder.tipotce;
		this.evento = builder.evento;
	}
	
	/**
	 * Each constant carries a Long of the same type as idTipoMovimentacao, read through its own
	 * getIdTipoMovimentacao(); INSCRICAO holds 1 and BAIXA_CANCELAMENTO holds 24.
	 */
	public static enum TipoMovimentacaoEnum
	{
		
		INSCRICAO( 1L ),
		BAIXA_CANCELAMENTO( 24L );
		
		private Long idTipoMovimentacao;
		
		private TipoMovimentacaoEnum( Long idTipoMovimentacao )
		{
			this.idTipoMovimentacao = idTipoMovimentacao;
		}
		
		public Long getIdTipoMovimentacao()
		{
			return idTipoMovimentacao;
		}
		
	}
	
}
