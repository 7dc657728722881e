/*
 * Maps a revenue-type row of table tribreceitatipo, keyed by TIPORECEITA and carrying a
 * description and a classification number in plain columns. It has no relations: values move only
 * through the getters and setters, and equality and hashing cover all three fields. The Jackson
 * annotation skips hibernateLazyInitializer and handler, the properties that Hibernate lazy
 * proxies add, so they do not appear when a proxied instance is serialized.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity implementation class for Entity: ReceitaTipo
 * 
 */
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
@Entity( name = "ReceitaTipo" )
@Table( name = "tribreceitatipo" )
public class TipoReceitaEntity implements EntityDef {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Column( name = "TIPORECEITA" ) 
	private Long tipoReceita;
	@Column( name = "DESCRICAO" ) 
	private String descricao;
	@Column( name = "CLASSIFICACAORECEITATIPO" ) 
	private Long classificacaoReceitaTipo;
	
	
	/**
	 * @return retorna o(a) tipoReceita
	 */
	public Long getTipoReceita() {
		return tipoReceita;
	}
	/**
	 * Define o(a) tipoReceita
	 * @param tipoReceita Set tipoReceita
	 */
	public void setTipoReceita(Long tipoReceita) {
		this.tipoReceita = tipoReceita;
	}
	/**
	 * @return retorna o(a) descricao
	 */
	public String getDescricao() {
		return descricao;
	}
	/**
	 * Define o(a) descricao
	 * @param descricao Set descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	
	
	
	
	/**
	 * @return retorna o(a) classificacaoReceitaTipo
	 */
	public Long getClassificacaoReceitaTipo() {
		return classificacaoReceitaTipo;
	}
	/**
	 * Define o(a) classificacaoReceitaTipo
	 * @param classificacaoReceitaTipo Set classificacaoReceitaTipo
	 */
	public void setClassificacaoReceitaTipo(Long classificacaoReceitaTipo) {
		this.classificacaoReceitaTipo = classificacaoReceitaTipo;
	}
	
	// Hashes classificacaoReceitaTipo, then descricao, then tipoReceita, with null as 0; with all
	// three null the result is 31^3 = 29791.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((classificacaoReceitaTipo == null) ? 0
						: classificacaoReceitaTipo.hashCode());
		result = prime * result
				+ ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result
				+ ((tipoReceita == null) ? 0 : tipoReceita.hashCode());
		return result;
	}
	
	// Reads the other object's values through its getters. Because the getClass() check makes
	// subclass instances unequal, and any of the three fields can differ, the result stays
	// consistent with hashCode.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipoReceitaEntity other = (TipoReceitaEntity) obj;
		if (classificacaoReceitaTipo == null) {
			if (other.getClassificacaoReceitaTipo() != null)
				return false;
		} else if (!classificacaoReceitaTipo.equals(other.getClassificacaoReceitaTipo()))
			return false;
		if (descricao == null) {
			if (other.getDescricao() != null)
				return false;
		} else if (!descricao.equals(other.getDescricao()))
			return false;
		if (tipoReceita == null) {
			if (other.getTipoReceita() != null)
				return false;
		} else if (!tipoReceita.equals(other.getTipoReceita()))
			return false;
		return true;
	}
	

	
}
