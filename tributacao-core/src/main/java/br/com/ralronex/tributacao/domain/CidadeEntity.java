/*
 * Maps a city row of table Cidade, keyed by column cidade, and eagerly loads its
 * UnidadeFederacaoEntity and PaisEntity whenever a city is read. Equality, hashing and ordering
 * depend only on id, so two instances with the same id match even if other fields differ.
 * Instances come either from JPA through the no-argument constructor and setters, or from
 * novaCidade() followed by Builder calls and criar(). getDescricaoUF and toCidadeVo read the
 * loaded UF; temUnidadeFederativa lets callers check for it first.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CidadeVo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Tells Jackson to skip the handler properties found on Hibernate proxies, so a proxied city
 * serializes with only its own fields.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "Cidade")
@Table(name = "Cidade")
@Cacheable(value = true)
public class CidadeEntity implements EntityDef, Comparable<CidadeEntity> {

	private static final long serialVersionUID = 1L;

	public static final long CIDADE_EXTERIOR = 9999999L;

	@Id
	@Column(name = "cidade")
	private Long id;

	// The two columns together reference the UF's composite key, a country code plus a UF code, so
	// both must hold a matching pair.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumns({ 
		@JoinColumn(name = "pais"),
		@JoinColumn(name = "UnidadeFederacao") 
	})
	private UnidadeFederacaoEntity unidadeFederacao;
	private String descricaoAbreviada;
	private String descricao;
	private String codigoNacional;
	private Long codigoIBGE;

	// Reuses the pais column already written by the UF join. Marking it neither insertable nor
	// updatable leaves one writable mapping for that column, which JPA requires, so the country
	// changes only through unidadeFederacao.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumns(@JoinColumn(name = "pais", insertable = false, updatable = false))
	private PaisEntity pais;

	@Transient
	private String descricaoUF;

	// Joins descricao, a dash and the UF code from the UF key. For example, descricao "Curitiba"
	// with UF "PR" gives "Curitiba - PR". A null descricao or unidadeFederacao throws
	// NullPointerException.
	public String getDescricaoUF() {
		return getDescricao().concat(" - ").concat(this.getUnidadeFederacao().getId().getUnidadeFederacao());
	}

	public void setDescricaoUF(String descricaoUF) {
		this.descricaoUF = descricaoUF;
	}

	// Read-only column: inserts and updates leave it out, so its value only comes from the
	// database. The LAZY fetch on a basic field is a hint that the provider may ignore.
	@Basic(fetch = FetchType.LAZY)
	@Column(insertable = false, updatable = false)
	private Long idUnico;

	@Column(length = 1)
	private String ativa;

	public CidadeEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public UnidadeFederacaoEntity getUnidadeFederacao() {
		return unidadeFederacao;
	}

	public void setUnidadeFederacao(UnidadeFederacaoEntity unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	public String getDescricaoAbreviada() {
		return descricaoAbreviada;
	}

	public void setDescricaoAbreviada(String descricaoAbreviada) {
		this.descricaoAbreviada = descricaoAbreviada;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCodigoNacional() {
		return codigoNacional;
	}

	public void setCodigoNacional(String codigoNacional) {
		this.codigoNacional = codigoNacional;
	}

	public Long getCodigoIBGE() {
		return codigoIBGE;
	}

	public void setCodigoIBGE(Long codigoIBGE) {
		this.codigoIBGE = codigoIBGE;
	}

	public PaisEntity getPais() {
		return pais;
	}

	public void setPais(PaisEntity pais) {
		this.pais = pais;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}

	// Natural order is by id ascending; a null id on either side throws NullPointerException.
	@Override
	public int compareTo(CidadeEntity o) {
		return id.compareTo(o.id);
	}

	// Uses only id, matching equals. Id 5 gives 31 * 1 + 5 = 36, and a null id gives 31.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	// Instances are equal when both have the same runtime class and the same id, including when
	// both ids are null.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CidadeEntity other = (CidadeEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		}
		else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("CidadeEntity [id=");
		builder.append(id);
		builder.append(", unidadeFederacao=");
		builder.append(unidadeFederacao);
		builder.append(", descricaoAbreviada=");
		builder.append(descricaoAbreviada);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", codigoNacional=");
		builder.append(codigoNacional);
		builder.append(", codigoIBGE=");
		builder.append(codigoIBGE);
		builder.append(", pais=");
		builder.append(pais);
		builder.append("]");
		return builder.toString();
	}

	// Copies id, descricao and codigoIBGE and converts the UF; other fields are not carried over.
	// A null unidadeFederacao throws NullPointerException.
	public CidadeVo toCidadeVo() {
		final CidadeVo cidadeVo = new CidadeVo();
		cidadeVo.setId(this.id);
		cidadeVo.setDescricao(this.descricao);
		cidadeVo.setCodigoIBGE(this.codigoIBGE);
		cidadeVo.setUnidadeFederacao(unidadeFederacao.toUnidadeFederacaoVo());
		return cidadeVo;
	}

	// Fluent builder holding every constructor input. idUnico and ativa have no builder method and
	// stay null on built entities.
	public static class Builder {

		private Long id;
		private UnidadeFederacaoEntity unidadeFederacao;
		private String descricaoAbreviada;
		private String descricao;
		private String codigoNacional;
		private Long codigoIBGE;
		private PaisEntity pais;
		private String descricaoUF;

		public Builder id(final Long id) {
			this.id = id;
			return this;
		}

		public Builder unidadeFederacao(final UnidadeFederacaoEntity unidadeFederacao) {
			this.unidadeFederacao = unidadeFederacao;
			return this;
		}

		public Builder descricaoAbreviada(final String descricaoAbreviada) {
			this.descricaoAbreviada = descricaoAbreviada;
			return this;
		}

		public Builder descricao(final String descricao) {
			this.descricao = descricao;
			return this;
		}

		public Builder codigoNacional(final String codigoNacional) {
			this.codigoNacional = codigoNacional;
			return this;
		}

		public Builder codigoIBGE(final Long codigoIBGE) {
			this.codigoIBGE = codigoIBGE;
			return this;
		}

		public Builder pais(final PaisEntity pais) {
			this.pais = pais;
			return this;
		}

		public Builder descricaoUF(final String descricaoUF) {
			this.descricaoUF = descricaoUF;
			return this;
		}

		public CidadeEntity criar() {
			return new CidadeEntity(this);
		}
	}

	private CidadeEntity(final Builder builder) {
		this.id = builder.id;
		this.unidadeFederacao = builder.unidadeFederacao;
		this.descricaoAbreviada = builder.descricaoAbreviada;
		this.descricao = builder.descricao;
		this.codigoNacional = builder.codigoNacional;
		this.codigoIBGE = builder.codigoIBGE;
		this.pais = builder.pais;
		this.descricaoUF = builder.descricaoUF;
	}

	public static Builder novaCidade() {
		return new Builder();
	}

	public String getAtiva() {
		return ativa;
	}

	public void setAtiva(String ativa) {
		this.ativa = ativa;
	}

	// Wraps the null check on unidadeFederacao in a Boolean, for callers to use before
	// getDescricaoUF or toCidadeVo.
	public Boolean temUnidadeFederativa() {
		return Objects.nonNull(this.getUnidadeFederacao());
	}
}
