/*
 * JPA entity mapped to tribatividade, keyed by the atividade column and pointing to one cnae.
 * Fields without @Column map to columns of their own names by JPA defaults.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Does not override equals or hashCode, so instances compare by identity, and
 * AtividadeCnaeEntity's equality inherits that.
 */
@Entity( name = "atividade" )
@Table( name = "tribatividade" )
public class AtividadeEntity implements EntityDef {

	private static final long serialVersionUID = -880242589620550667L;

	/**
	 * AtividadeCnaeEntity's join column named atividade refers to this primary key by default.
	 */
	@Id
	@Column( name = "atividade" ) 
	private Long id;
	
	private String descricao;
	
	@ManyToOne
	@JoinColumn( name = "cnae" )
	private CnaeEntity cnae;

	private Long graurisco;
	
	private String descricaoDetalhada;
	
	@Column( length = 1 )
	private String agilizaObras;
	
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
	
	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnae) {
		this.cnae = cnae;
	}

	public Long getGraurisco() {
		return graurisco;
	}

	public void setGraurisco(Long graurisco) {
		this.graurisco = graurisco;
	}

	public String getDescricaoDetalhada() {
		return descricaoDetalhada;
	}

	public void setDescricaoDetalhada(String descricaoDetalhada) {
		this.descricaoDetalhada = descricaoDetalhada;
	}

	public String getAgilizaObras() {
		return agilizaObras;
	}

	public void setAgilizaObras(String agilizaObras) {
		this.agilizaObras = agilizaObras;
	}
	
}
