/*
 * JPA entity named Receita, stored in table tribreceita, keyed by the composite ReceitaPK and
 * linked many-to-one to TipoReceitaEntity, with one-character flag columns and two numeric
 * columns. Instances come either from the public no-argument constructor plus setters or from the
 * fluent Builder reached through novaReceita. The Builder's criar copies every builder field into
 * a new entity through the private constructor. Two read-only JSON properties are derived by
 * walking the key's object graph. equals and hashCode compare every persisted field, not just the
 * key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Stops Jackson from serializing the hibernateLazyInitializer and handler properties that a
 * Hibernate proxy of this entity carries.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "Receita")
@Table(name = "tribreceita")
public class ReceitaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ReceitaPK id;

	// Joins column TIPORECEITA of this table to column TIPORECEITA of the referenced table.
	@ManyToOne
	@JoinColumn(name = "TIPORECEITA", referencedColumnName = "TIPORECEITA")
	private TipoReceitaEntity tipoReceita;

	private String descricao;

	private String apelido;

	// Each of these flag columns is declared with length 1, so it holds a single character.
	@Column(name = "CLASSIFICACAO", length = 1)
	private String classificacao;

	@Column(name = "INCIDEJUROS", length = 1)
	private String incideJuros;

	@Column(name = "INCIDEMULTA", length = 1)
	private String incideMulta;

	@Column(name = "INCIDECORRECAO", length = 1)
	private String incideCorrecao;

	@Column(name = "INCIDEPRICE", length = 1)
	private String incidePrice;

	private Long intClassificacao;

	private Long inscrito;

	// Not persisted, not set by the Builder and not read by equals or hashCode. It holds a value
	// only while the object is in memory, and it stays null on entities built by criar.
	@Transient
	private BigDecimal valorDefault;

	// No-argument constructor that JPA uses to instantiate rows read from the database; it leaves
	// every field null.
	public ReceitaEntity() {
	}

	// Serialized as JSON property exercicio. It dereferences id and its entidadeTributacao without
	// null checks, so calling it before a key is set throws NullPointerException.
	@JsonProperty
	public Long getExercicio() {
		return this.getId().getEntidadeTributacao().getExercicio();
	}

	// Follows id, its entidadeTributacao, that entity's key, the entity inside it and its id, and
	// exposes the result as JSON property idEntidade. A null link anywhere on that chain throws
	// NullPointerException.
	@JsonProperty
	public Long getIdEntidade() {
		return this.getId().getEntidadeTributacao().getId().getEntidade().getId();
	}

	public ReceitaPK getId() {
		return id;
	}
	
	public void setId(ReceitaPK id) {
		this.id = id;
	}
	
	public TipoReceitaEntity getTipoReceita() {
		return tipoReceita;
	}

	public void setTipoReceita(TipoReceitaEntity tipoReceita) {
		this.tipoReceita = tipoReceita;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public String getClassificacao() {
		return classificacao;
	}

	public void setClassificacao(String classificacao) {
		this.classificacao = classificacao;
	}

	public String getIncideJuros() {
		return incideJuros;
	}

	public void setIncideJuros(String incideJuros) {
		this.incideJuros = incideJuros;
	}

	public String getIncideMulta() {
		return incideMulta;
	}

	public void setIncideMulta(String incideMulta) {
		this.incideMulta = incideMulta;
	}

	public String getIncideCorrecao() {
		return incideCorrecao;
	}

	public void setIncideCorrecao(String incideCorrecao) {
		this.incideCorrecao = incideCorrecao;
	}

	public String getIncidePrice() {
		return incidePrice;
	}

	public void setIncidePrice(String incidePrice) {
		this.incidePrice = incidePrice;
	}

	public Long getIntClassificacao() {
		return intClassificacao;
	}

	public void setIntClassificacao(Long intClassificacao) {
		this.intClassificacao = intClassificacao;
	}

	public Long getInscrito() {
		return inscrito;
	}

	public void setInscrito(Long inscrito) {
		this.inscrito = inscrito;
	}

	public BigDecimal getValorDefault() {
		return valorDefault;
	}

	public void setValorDefault(BigDecimal valorDefault) {
		this.valorDefault = valorDefault;
	}

	// Mutable fluent builder. Each setter stores its argument and returns the same builder, so
	// calls chain in any order and a repeated call overwrites the earlier value.
	public static final class Builder {
		private ReceitaPK id;
		private TipoReceitaEntity tipoReceita;
		private String descricao;
		private String apelido;
		private String classificacao;
		private String incideJuros;
		private String incideMulta;
		private String incideCorrecao;
		private String incidePrice;
		private Long intClassificacao;
		private Long inscrito;

		public Builder() {
		}

		public Builder id(ReceitaPK id) {
			this.id = id;
			return this;
		}

		public Builder tipoReceita(TipoReceitaEntity tipoReceita) {
			this.tipoReceita = tipoReceita;
			return this;
		}

		public Builder descricao(String descricao) {
			this.descricao = descricao;
			return this;
		}

		public Builder apelido(String apelido) {
			this.apelido = apelido;
			return this;
		}

		public Builder classificacao(String classificacao) {
			this.classificacao = classificacao;
			return this;
		}

		public Builder incideJuros(String incideJuros) {
			this.incideJuros = incideJuros;
			return this;
		}

		public Builder incideMulta(String incideMulta) {
			this.incideMulta = incideMulta;
			return this;
		}

		public Builder incideCorrecao(String incideCorrecao) {
			this.incideCorrecao = incideCorrecao;
			return this;
		}

		public Builder incidePrice(String incidePrice) {
			this.incidePrice = incidePrice;
			return this;
		}

		public Builder intClassificacao(Long intClassificacao) {
			this.intClassificacao = intClassificacao;
			return this;
		}

		public Builder inscrito(Long inscrito) {
			this.inscrito = inscrito;
			return this;
		}

		/**
		 * Each call creates a new entity, but it holds the same objects the builder holds, such as
		 * the ReceitaPK, so entities created from one builder share them.
		 */
		public ReceitaEntity criar() {
			return new ReceitaEntity(this);
		}
	}

	public static Builder novaReceita() {
		return new Builder();
	}

	// valorDefault has no counterpart in the builder, so it keeps its default null here.
	private ReceitaEntity(Builder builder) {
		id = builder.id;
		tipoReceita = builder.tipoReceita;
		descricao = builder.descricao;
		apelido = builder.apelido;
		classificacao = builder.classificacao;
		incideJuros = builder.incideJuros;
		incideMulta = builder.incideMulta;
		incideCorrecao = builder.incideCorrecao;
		incidePrice = builder.incidePrice;
		intClassificacao = builder.intClassificacao;
		inscrito = builder.inscrito;
	}

	// Mixes all eleven persisted fields in a fixed order, multiplying by 31 at each step. Because
	// the hash depends on mutable fields, changing any of them while the entity is held in a
	// HashSet or as a HashMap key makes later lookups use a different hash.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((apelido == null) ? 0 : apelido.hashCode());
		result = prime * result + ((classificacao == null) ? 0 : classificacao.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((incideCorrecao == null) ? 0 : incideCorrecao.hashCode());
		result = prime * result + ((incideJuros == null) ? 0 : incideJuros.hashCode());
		result = prime * result + ((incideMulta == null) ? 0 : incideMulta.hashCode());
		result = prime * result + ((incidePrice == null) ? 0 : incidePrice.hashCode());
		result = prime * result + ((inscrito == null) ? 0 : inscrito.hashCode());
		result = prime * result + ((intClassificacao == null) ? 0 : intClassificacao.hashCode());
		result = prime * result + ((tipoReceita == null) ? 0 : tipoReceita.hashCode());
		return result;
	}

	// Equal only when both objects have the same runtime class and every persisted field matches,
	// with null matching only null. valorDefault is ignored, so two entities that differ only
	// there are equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReceitaEntity other = (ReceitaEntity) obj;
		if (apelido == null) {
			if (other.apelido != null)
				return false;
		} else if (!apelido.equals(other.apelido))
			return false;
		if (classificacao == null) {
			if (other.classificacao != null)
				return false;
		} else if (!classificacao.equals(other.classificacao))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		// The key is compared through ReceitaPK.equals, which compares the linked
		// EntidadeTributacaoEntity and the receita code.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (incideCorrecao == null) {
			if (other.incideCorrecao != null)
				return false;
		} else if (!incideCorrecao.equals(other.incideCorrecao))
			return false;
		if (incideJuros == null) {
			if (other.incideJuros != null)
				return false;
		} else if (!incideJuros.equals(other.incideJuros))
			return false;
		if (incideMulta == null) {
			if (other.incideMulta != null)
				return false;
		} else if (!incideMulta.equals(other.incideMulta))
			return false;
		if (incidePrice == null) {
			if (other.incidePrice != null)
				return false;
		} else if (!incidePrice.equals(other.incidePrice))
			return false;
		if (inscrito == null) {
			if (other.inscrito != null)
				return false;
		} else if (!inscrito.equals(other.inscrito))
			return false;
		if (intClassificacao == null) {
			if (other.intClassificacao != null)
				return false;
		} else if (!intClassificacao.equals(other.intClassificacao))
			return false;
		if (tipoReceita == null) {
			if (other.tipoReceita != null)
				return false;
		} else if (!tipoReceita.equals(other.tipoReceita))
			return false;
		return true;
	}

}
