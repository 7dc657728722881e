/*
 * Holds one row of tribdebitoreceita. Its key is a DebitoReceitaPK, a debito plus a receita code,
 * and the row carries ordem, amounts such as valorReceita, valorJuros, valorMulta, valorDesconto
 * and valorRenuncia, parcel values, type codes and short text fields. JPA builds instances through
 * the public no-argument constructor and the setters. Application code can build them instead
 * through novoDebitoReceita(), whose Builder gathers values and hands them all to a private
 * constructor in criar(). equals and hashCode cover every one of the 19 instance fields, so two
 * rows are equal only when the key and all their values match.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * JPQL queries must use the entity name DebitoReceita rather than the class name, while the rows
 * live in table tribdebitoreceita.
 */
@Entity(name = "DebitoReceita")
@Table (name="tribdebitoreceita")
public class DebitoReceitaEntity implements EntityDef{

	private static final long serialVersionUID = 1L;
	
	// The identity is the composite DebitoReceitaPK, so this entity has no id column of its own:
	// the key columns come from the debito join columns and RECEITA declared in the key class.
	@EmbeddedId
	private DebitoReceitaPK id;
	
	// Fields without @Column map by JPA default to a column named after the field. They use
	// wrapper types, so an absent value is held as null rather than 0.
	private Long ordem;
	private BigDecimal valorReceita;
	private BigDecimal valorBaseCalculo;
	private BigDecimal valorJuros;
	private BigDecimal valorMulta;
	private BigDecimal valorCorrecao;
	private BigDecimal valorDesconto;
	
	private Long tipoIsencao;
	private BigDecimal valorRenuncia;
	private Long tipoCalculoDebito;
	
	private Long calculo;
	private BigDecimal valorPrimeiraParcela;
	private BigDecimal valorParcela88;
	private String tipoConversao;
	
	// This is the only field that names its column explicitly, and it limits that column to one
	// character.
	@Column (name="ALTERADO", length=1)
	private String alterado;
	private BigDecimal primeiraParcela88;
	private BigDecimal demaisParcelas88;
	private String parcelasInscritas;
	
	// JPA needs this no-argument constructor to create instances when it loads rows. It leaves
	// every field null.
	public DebitoReceitaEntity() {}
	
	public DebitoReceitaPK getId() {
		return id;
	}

	public void setId(DebitoReceitaPK id) {
		this.id = id;
	}

	public Long getOrdem() {
		return ordem;
	}

	public void setOrdem(Long ordem) {
		this.ordem = ordem;
	}

	public BigDecimal getValorReceita() {
		return valorReceita;
	}

	public void setValorReceita(BigDecimal valorReceita) {
		this.valorReceita = valorReceita;
	}

	public BigDecimal getValorBaseCalculo() {
		return valorBaseCalculo;
	}

	public void setValorBaseCalculo(BigDecimal valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}

	public BigDecimal getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(BigDecimal valorJuros) {
		this.valorJuros = valorJuros;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public BigDecimal getValorCorrecao() {
		return valorCorrecao;
	}

	public void setValorCorrecao(BigDecimal valorCorrecao) {
		this.valorCorrecao = valorCorrecao;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Long getTipoIsencao() {
		return tipoIsencao;
	}

	public void setTipoIsencao(Long tipoIsencao) {
		this.tipoIsencao = tipoIsencao;
	}

	public BigDecimal getValorRenuncia() {
		return valorRenuncia;
	}

	public void setValorRenuncia(BigDecimal valorRenuncia) {
		this.valorRenuncia = valorRenuncia;
	}

	public Long getTipoCalculoDebito() {
		return tipoCalculoDebito;
	}

	public void setTipoCalculoDebito(Long tipoCalculoDebito) {
		this.tipoCalculoDebito = tipoCalculoDebito;
	}

	public Long getCalculo() {
		return calculo;
	}

	public void setCalculo(Long calculo) {
		this.calculo = calculo;
	}

	public BigDecimal getValorPrimeiraParcela() {
		return valorPrimeiraParcela;
	}

	public void setValorPrimeiraParcela(BigDecimal valorPrimeiraParcela) {
		this.valorPrimeiraParcela = valorPrimeiraParcela;
	}

	public BigDecimal getValorParcela88() {
		return valorParcela88;
	}

	public void setValorParcela88(BigDecimal valorParcela88) {
		this.valorParcela88 = valorParcela88;
	}

	public String getTipoConversao() {
		return tipoConversao;
	}

	public void setTipoConversao(String tipoConversao) {
		this.tipoConversao = tipoConversao;
	}

	public String getAlterado() {
		return alterado;
	}

	public void setAlterado(String alterado) {
		this.alterado = alterado;
	}

	public BigDecimal getPrimeiraParcela88() {
		return primeiraParcela88;
	}

	public void setPrimeiraParcela88(BigDecimal primeiraParcela88) {
		this.primeiraParcela88 = primeiraParcela88;
	}

	public BigDecimal getDemaisParcelas88() {
		return demaisParcelas88;
	}

	public void setDemaisParcelas88(BigDecimal demaisParcelas88) {
		this.demaisParcelas88 = demaisParcelas88;
	}

	public String getParcelasInscritas() {
		return parcelasInscritas;
	}

	public void setParcelasInscritas(String parcelasInscritas) {
		this.parcelasInscritas = parcelasInscritas;
	}
	
	// Compares only the receita part of the two keys and ignores the debito and every amount, so
	// rows of different debitos with the same receita code count as equal here. It throws
	// NullPointerException if this entity's id or its receita is null, or if the argument or its
	// id is null. A null receita on the argument's side just gives false.
	public boolean isReceitaEquals(ReceitaEntity receita) {
		return this.getId().getReceita().equals(receita.getId().getReceita());
	}
	
	// Folds every field into the result with multiplier 31, and a null field adds 0. Because the
	// hash changes whenever any setter changes a value, an entity must not be modified while it is
	// a HashSet element or a HashMap key, or lookups will miss it. A new field has to be added
	// here, in equals, in the Builder and in the private constructor together.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// int overflow just wraps around here, which does no harm to a hash value.
		result = prime * result + ((alterado == null) ? 0 : alterado.hashCode());
		result = prime * result + ((calculo == null) ? 0 : calculo.hashCode());
		result = prime * result + ((demaisParcelas88 == null) ? 0 : demaisParcelas88.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((ordem == null) ? 0 : ordem.hashCode());
		result = prime * result + ((parcelasInscritas == null) ? 0 : parcelasInscritas.hashCode());
		result = prime * result + ((primeiraParcela88 == null) ? 0 : primeiraParcela88.hashCode());
		result = prime * result + ((tipoCalculoDebito == null) ? 0 : tipoCalculoDebito.hashCode());
		result = prime * result + ((tipoConversao == null) ? 0 : tipoConversao.hashCode());
		result = prime * result + ((tipoIsencao == null) ? 0 : tipoIsencao.hashCode());
		// BigDecimal.hashCode depends on scale, so 10.5 and 10.50 produce different hashes, in
		// step with equals.
		result = prime * result + ((valorBaseCalculo == null) ? 0 : valorBaseCalculo.hashCode());
		result = prime * result + ((valorCorrecao == null) ? 0 : valorCorrecao.hashCode());
		result = prime * result + ((valorDesconto == null) ? 0 : valorDesconto.hashCode());
		result = prime * result + ((valorJuros == null) ? 0 : valorJuros.hashCode());
		result = prime * result + ((valorMulta == null) ? 0 : valorMulta.hashCode());
		result = prime * result + ((valorParcela88 == null) ? 0 : valorParcela88.hashCode());
		result = prime * result + ((valorPrimeiraParcela == null) ? 0 : valorPrimeiraParcela.hashCode());
		result = prime * result + ((valorReceita == null) ? 0 : valorReceita.hashCode());
		result = prime * result + ((valorRenuncia == null) ? 0 : valorRenuncia.hashCode());
		return result;
	}

	// The getClass comparison means an instance of any subclass is never equal to a plain
	// DebitoReceitaEntity. Each field is compared null-safely, and the first mismatch returns
	// false.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DebitoReceitaEntity other = (DebitoReceitaEntity) obj;
		if (alterado == null) {
			if (other.alterado != null)
				return false;
		} else if (!alterado.equals(other.alterado))
			return false;
		if (calculo == null) {
			if (other.calculo != null)
				return false;
		} else if (!calculo.equals(other.calculo))
			return false;
		if (demaisParcelas88 == null) {
			if (other.demaisParcelas88 != null)
				return false;
		} else if (!demaisParcelas88.equals(other.demaisParcelas88))
			return false;
		// The key comparison delegates to DebitoReceitaPK.equals, which in turn compares the
		// debito and the receita.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (ordem == null) {
			if (other.ordem != null)
				return false;
		} else if (!ordem.equals(other.ordem))
			return false;
		if (parcelasInscritas == null) {
			if (other.parcelasInscritas != null)
				return false;
		} else if (!parcelasInscritas.equals(other.parcelasInscritas))
			return false;
		if (primeiraParcela88 == null) {
			if (other.primeiraParcela88 != null)
				return false;
		} else if (!primeiraParcela88.equals(other.primeiraParcela88))
			return false;
		if (tipoCalculoDebito == null) {
			if (other.tipoCalculoDebito != null)
				return false;
		} else if (!tipoCalculoDebito.equals(other.tipoCalculoDebito))
			return false;
		if (tipoConversao == null) {
			if (other.tipoConversao != null)
				return false;
		} else if (!tipoConversao.equals(other.tipoConversao))
			return false;
		if (tipoIsencao == null) {
			if (other.tipoIsencao != null)
				return false;
		} else if (!tipoIsencao.equals(other.tipoIsencao))
			return false;
		// BigDecimal.equals also compares scale, so a valorBaseCalculo of 10.5 against one of
		// 10.50 makes the two entities unequal even though the amounts are the same number.
		if (valorBaseCalculo == null) {
			if (other.valorBaseCalculo != null)
				return false;
		} else if (!valorBaseCalculo.equals(other.valorBaseCalculo))
			return false;
		if (valorCorrecao == null) {
			if (other.valorCorrecao != null)
				return false;
		} else if (!valorCorrecao.equals(other.valorCorrecao))
			return false;
		if (valorDesconto == null) {
			if (other.valorDesconto != null)
				return false;
		} else if (!valorDesconto.equals(other.valorDesconto))
			return false;
		if (valorJuros == null) {
			if (other.valorJuros != null)
				return false;
		} else if (!valorJuros.equals(other.valorJuros))
			return false;
		if (valorMulta == null) {
			if (other.valorMulta != null)
				return false;
		} else if (!valorMulta.equals(other.valorMulta))
			return false;
		if (valorParcela88 == null) {
			if (other.valorParcela88 != null)
				return false;
		} else if (!valorParcela88.equals(other.valorParcela88))
			return false;
		if (valorPrimeiraParcela == null) {
			if (other.valorPrimeiraParcela != null)
				return false;
		} else if (!valorPrimeiraParcela.equals(other.valorPrimeiraParcela))
			return false;
		if (valorReceita == null) {
			if (other.valorReceita != null)
				return false;
		} else if (!valorReceita.equals(other.valorReceita))
			return false;
		if (valorRenuncia == null) {
			if (other.valorRenuncia != null)
				return false;
		} else if (!valorRenuncia.equals(other.valorRenuncia))
			return false;
		return true;
	}

	// A mutable collector for every entity field. Each method stores its argument and returns the
	// same builder so calls can be chained. Any field that is never set stays null.
	public static class Builder {
		private DebitoReceitaPK id;	
		private Long ordem;
		private BigDecimal valorReceita;
		private BigDecimal valorBaseCalculo;
		private BigDecimal valorJuros;
		private BigDecimal valorMulta;
		private BigDecimal valorCorrecao;
		private BigDecimal valorDesconto;
		private Long tipoIsencao;
		private BigDecimal valorRenuncia;
		private Long tipoCalculoDebito;
		private Long calculo;
		private BigDecimal valorPrimeiraParcela;
		private BigDecimal valorParcela88;
		private String tipoConversao;
		private String alterado;
		private BigDecimal primeiraParcela88;
		private BigDecimal demaisParcelas88;
		private String parcelasInscritas;
		
		public Builder id(DebitoReceitaPK id) {
			this.id = id;
			return this;
		}
		
		public Builder ordem(Long ordem) {
			this.ordem = ordem;
			return this;
		}
		
		public Builder valorReceita(BigDecimal valorReceita) {
			this.valorReceita = valorReceita;
			return this;
		}

		public Builder valorBaseCalculo(BigDecimal valorBaseCalculo) {
			this.valorBaseCalculo = valorBaseCalculo;
			return this;
		}

		public Builder valorJuros(BigDecimal valorJuros) {
			this.valorJuros = valorJuros;
			return this;
		}

		public Builder valorMulta(BigDecimal valorMulta) {
			this.valorMulta = valorMulta;
			return this;
		}

		public Builder valorCorrecao(BigDecimal valorCorrecao) {
			this.valorCorrecao = valorCorrecao;
			return this;
		}

		public Builder valorDesconto(BigDecimal valorDesconto) {
			this.valorDesconto = valorDesconto;
			return this;
		}

		public Builder tipoIsencao(Long tipoIsencao) {
			this.tipoIsencao = tipoIsencao;
			return this;
		}
		
		public Builder valorRenuncia(BigDecimal valorRenuncia) {
			this.valorRenuncia = valorRenuncia;
			return this;	
		}

		public Builder tipoCalculoDebito(Long tipoCalculoDebito) {
			this.tipoCalculoDebito = tipoCalculoDebito;
			return this;
		}

		public Builder calculo(Long calculo) {
			this.calculo = calculo;
			return this;
		}

		public Builder valorPrimeiraParcela(BigDecimal valorPrimeiraParcela) {
			this.valorPrimeiraParcela = valorPrimeiraParcela;
			return this;
		}

		public Builder valorParcela88(BigDecimal valorParcela88) {
			this.valorParcela88 = valorParcela88;
			return this;
		}

		public Builder tipoConversao(String tipoConversao) {
			this.tipoConversao = tipoConversao;
			return this;
		}

		public Builder alterado(String alterado) {
			this.alterado = alterado;
			return this;
		}

		public Builder primeiraParcela88(BigDecimal primeiraParcela88) {
			this.primeiraParcela88 = primeiraParcela88;
			return this;
		}

		public Builder demaisParcelas88(BigDecimal demaisParcelas88) {
			this.demaisParcelas88 = demaisParcelas88;
			return this;
		}

		public Builder parcelasInscritas(String parcelasInscritas) {
			this.parcelasInscritas = parcelasInscritas;
			return this;
		}
		
		/**
		 * Does no validation. A builder that was never given an id produces an entity whose
		 * isReceitaEquals throws. Calling criar again gives a new entity that shares the builder's
		 * current references, including the same mutable DebitoReceitaPK.
		 */
		public DebitoReceitaEntity criar() {
			return new DebitoReceitaEntity(this);
		}
		
	}
	
	// Returns a new empty Builder each time, for chains such as
	// novoDebitoReceita().id(pk).valorReceita(v).criar().
	public static Builder novoDebitoReceita() {
		return new Builder();
	}

	// Copies each builder field by reference into the new entity. Its list must match the
	// Builder's fields one for one, or the missing values stay null.
	private DebitoReceitaEntity(Builder builder) {
		this.id = builder.id;
		this.ordem = builder.ordem;
		this.valorReceita = builder.valorReceita;
		this.valorBaseCalculo = builder.valorBaseCalculo;
		this.valorJuros = builder.valorJuros;
		this.valorMulta = builder.valorMulta;
		this.valorCorrecao = builder.valorCorrecao;
		this.valorDesconto = builder.valorDesconto;
		this.tipoIsencao = builder.tipoIsencao;
		this.valorRenuncia = builder.valorRenuncia;
		this.tipoCalculoDebito = builder.tipoCalculoDebito;
		this.calculo = builder.calculo;
		this.valorPrimeiraParcela = builder.valorPrimeiraParcela;
		this.valorParcela88 = builder.valorParcela88;
		this.tipoConversao = builder.tipoConversao;
		this.alterado = builder.alterado;
		this.primeiraParcela88 = builder.primeiraParcela88;
		this.demaisParcelas88 = builder.demaisParcelas88;
		this.parcelasInscritas = builder.parcelasInscritas;
	}

}
