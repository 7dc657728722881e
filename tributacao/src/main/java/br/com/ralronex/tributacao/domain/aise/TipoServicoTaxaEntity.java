/*
 * Maps a service-or-fee row of table RNTTipoServicoTaxa, identified by the embedded
 * TipoServicoTaxaPK. Its links to GuiaRecolhimentoEntity and ReceitaEntity are read-only joins.
 * Each join uses the row's own entidade and exercicio columns plus one key column of its own. The
 * writable copies of those keys are the scalar fields entidade, idGuiaRecolhimento and idReceita,
 * which setGuiaRecolhimento and setReceita fill by reading the linked entity's key. Two text
 * getters turn the one-letter flags into display words, and equality rests on the key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity( name = "TipoServicoTaxa" )
@Table( name = "RNTTipoServicoTaxa" )
public class TipoServicoTaxaEntity implements EntityDef, Serializable
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * The key's exercicio field shares the exercicio column that both read-only joins use.
	 */
	@EmbeddedId
	private TipoServicoTaxaPK	id;

	private String				descricao;
	private String				classificacao;
	private BigDecimal			valor;

	/**
	 * Written directly through setEntidade and also by both relation setters; both joins read this
	 * same entidade column.
	 */
	private Long				entidade;

	/**
	 * insertable and updatable are false on every join column, so writes to these columns come
	 * only from entidade, the key and idGuiaRecolhimento, and the relation is only read.
	 */
	@ManyToOne
	@JoinColumns(
	{
		@JoinColumn( name = "entidade",       referencedColumnName = "entidade",       insertable = false, updatable = false ),
		@JoinColumn( name = "exercicio",      referencedColumnName = "exercicio",      insertable = false, updatable = false ),
		@JoinColumn( name = "guiaRecolhimento",   referencedColumnName = "guiaRecolhimento",     insertable = false, updatable = false )
	} )
	private GuiaRecolhimentoEntity guiaRecolhimento;
	
	/**
	 * Writable copy of the guide number; setGuiaRecolhimento fills it from
	 * guiaRecolhimento.getId().getGuiaRecolhimento().
	 */
	@Column(name = "GUIARECOLHIMENTO")
	private Long idGuiaRecolhimento;

	@ManyToOne
	@JoinColumns(
	{
		@JoinColumn( name = "entidade",       referencedColumnName = "entidade",       insertable = false, updatable = false ),
		@JoinColumn( name = "exercicio",      referencedColumnName = "exercicio",      insertable = false, updatable = false ),
		@JoinColumn( name = "receita",        referencedColumnName = "receita",        insertable = false, updatable = false )
	} )	
	private ReceitaEntity		receita;
	
	/**
	 * Writable copy of the revenue code, kept as a String and filled by setReceita.
	 */
	@Column(name = "RECEITA")
	private String idReceita;
	
	/**
	 * Unlike the other two links, this join is writable and uses its own tipoMedida column.
	 */
	@ManyToOne
	@JoinColumn( name = "tipoMedida", referencedColumnName = "tipoMedida" )
	private TipoMedidaEntity tipoMedida;
	private String permiteAlteracaoValor;
	
	public TipoServicoTaxaEntity()
	{
		
	}

	/**
	 * Assigns guiaRecolhimento and receita through their setters, so idGuiaRecolhimento,
	 * idReceita and entidade are filled from their keys by this constructor.
	 */
	public TipoServicoTaxaEntity( TipoServicoTaxaPK id, String descricao, String classificacao, BigDecimal valor, GuiaRecolhimentoEntity guiaRecolhimento, ReceitaEntity receita, TipoMedidaEntity tipoMedida, String permiteAlteracaoValor )
	{
		this.id = id;
		this.descricao = descricao;
		this.classificacao = classificacao;
		this.valor = valor;
		setGuiaRecolhimento( guiaRecolhimento );
		setReceita( receita );
		this.tipoMedida = tipoMedida;
		this.permiteAlteracaoValor = permiteAlteracaoValor;
	}

	public TipoServicoTaxaPK getId()
	{
		return id;
	}

	public void setId( TipoServicoTaxaPK id )
	{
		this.id = id;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public void setDescricao( String descricao )
	{
		this.descricao = descricao;
	}

	public String getClassificacao()
	{
		return classificacao;
	}

	public void setClassificacao( String classificacao )
	{
		this.classificacao = classificacao;
	}

	public BigDecimal getValor()
	{
		return valor;
	}

	public void setValor( BigDecimal valor )
	{
		this.valor = valor;
	}

	public Long getEntidade()
	{
		return entidade;
	}

	public void setEntidade( Long entidade )
	{
		this.entidade = entidade;
	}

	public Long getIdGuiaRecolhimento() {
		return idGuiaRecolhimento;
	}

	public void setIdGuiaRecolhimento(Long idGuiaRecolhimento) {
		this.idGuiaRecolhimento = idGuiaRecolhimento;
	}

	public String getIdReceita() {
		return idReceita;
	}

	public void setIdReceita(String idReceita) {
		this.idReceita = idReceita;
	}

	public TipoMedidaEntity getTipoMedida()
	{
		return tipoMedida;
	}

	public void setTipoMedida( TipoMedidaEntity tipoMedida )
	{
		this.tipoMedida = tipoMedida;
	}

	public String getPermiteAlteracaoValor()
	{
		return permiteAlteracaoValor;
	}

	public void setPermiteAlteracaoValor( String permiteAlteracaoValor )
	{
		this.permiteAlteracaoValor = permiteAlteracaoValor;
	}

	public GuiaRecolhimentoEntity getGuiaRecolhimento()
	{
		return guiaRecolhimento;
	}

	public ReceitaEntity getReceita()
	{
		return receita;
	}
	
	/**
	 * Maps "S" to "Serviço" and "T" to "Taxa"; null or any other value gives an empty string.
	 */
	public String getClassificacaoTexto()
	{
		if( null != classificacao )
		{
			if( classificacao.equals( "S" ) ) return "Serviço";
			if( classificacao.equals( "T" ) ) return "Taxa";
		}
			
		return "";
	}
	
	/**
	 * A non-null guide overwrites idGuiaRecolhimento and entidade from its key chain. A null one
	 * clears only the relation and leaves both copied values as they were. When both setters run,
	 * as in the constructor, entidade ends up taken from the one called last, receita.
	 */
	public void setGuiaRecolhimento( GuiaRecolhimentoEntity guiaRecolhimento )
	{
		if ( guiaRecolhimento != null ) {
			idGuiaRecolhimento = guiaRecolhimento.getId().getGuiaRecolhimento();
			entidade = guiaRecolhimento.getId().getEntidadeTributacao().getId().getEntidade().getId();
		}
		
		this.guiaRecolhimento = guiaRecolhimento;
	}	
	
	/**
	 * Follows the same pattern as setGuiaRecolhimento, copying the revenue code into idReceita and
	 * the entity number into entidade.
	 */
	public void setReceita( ReceitaEntity receita )
	{
		if ( receita != null ) {
			idReceita = receita.getId().getReceita();
			entidade = receita.getId().getEntidadeTributacao().getId().getEntidade().getId();
		}
			
		this.receita = receita;
	}	
	
	/**
	 * Maps "S" to "Sim" and any other non-null value to "Não"; null gives an empty string.
	 */
	public String getPermiteAlteracaoValorTexto()
	{
		if( null != permiteAlteracaoValor )
		{
			if( permiteAlteracaoValor.equals( "S" ) ) return "Sim";
			else return "Não";
		}
		
		return "";
	}
	
	/**
	 * Hashes only id, matching equals; with a null id the result is 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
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
		
		// The instanceof check lets a subclass instance equal this one when the keys match.
		if( !(obj instanceof TipoServicoTaxaEntity) )
		{
			return false;
		}
		
		TipoServicoTaxaEntity other = (TipoServicoTaxaEntity) obj;
		
		if( id == null )
		{
			if( other.id != null )
			{
				return false;
			}
		} 
		else if( !id.equals( other.id ) )
		{
			return false;
		}
		
		return true;
	}

}
