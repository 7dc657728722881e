/*
 * Persistent row holding the amounts of one revenue item inside a debt installment: base,
 * interest, fine, correction, discount, original and updated values, plus two Long calculation
 * codes. Its identity is the embedded DebitoParcelaReceitaPK, while idDebitoParcelaReceita is a
 * separate read-only column that the table constraint keeps unique. Objects come either from the
 * no-argument constructor, which starts four of the amounts at zero, or from
 * novoDebitoParcelaReceita() and the Builder, which copies every field as given. The two helper
 * checks read valor and the key's receita, and equals and hashCode compare every field, amounts
 * included.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * The persistent class for the tribdebitoparcelareceita database table.
 * 
 */
@Entity(name = "DebitoParcelaReceita")
@Table(name = "tribdebitoparcelareceita", uniqueConstraints = @UniqueConstraint(columnNames = "idDebitoParcelaReceita", name = "UKTRIBDEBITORECEITA_ID"))
public class DebitoParcelaReceitaEntity implements EntityDef {

    private static final long serialVersionUID = 1L;
    
    public static final Long SITUACAO_LEGAL_NORMAL = 0L;
    public static final Long SITUACAO_LEGAL_DIVIDA_ATIVA = 1L;
    public static final Long SITUACAO_LEGAL_EM_JUIZO = 2L;
	
	/**
	 * This is the whole row key, made of the installment association plus the receita code, and
	 * JPA finds rows by it rather than by idDebitoParcelaReceita.
	 */
	@EmbeddedId
	private DebitoParcelaReceitaPK id;

	private BigDecimal valor;

	private BigDecimal valorJuros;

	private BigDecimal valorMulta;

	private BigDecimal valorCorrecao;

	private BigDecimal valorDesconto;

	private Long tipoCalculoDebito;

	private Long calculo;

	private BigDecimal valorOriginal;

	private BigDecimal valorAtualizacao;

	/**
	 * Mapped read-only: JPA leaves this column out of INSERT and UPDATE statements.
	 * setIdDebitoParcelaReceita therefore changes only the in-memory value, and the column's
	 * content comes from the database when the row is loaded.
	 */
	@Column(name = "idDebitoParcelaReceita", insertable = false, updatable = false)
	private Long idDebitoParcelaReceita;

	/**
	 * Starts correction, interest, fine and discount at zero. valor, valorOriginal,
	 * valorAtualizacao and both Long codes stay null until set. The Builder path does not pass
	 * through here, so there these four amounts are null unless given.
	 */
	public DebitoParcelaReceitaEntity() {
		valorCorrecao = BigDecimal.ZERO;
		valorJuros = BigDecimal.ZERO;
		valorMulta = BigDecimal.ZERO;
		valorDesconto = BigDecimal.ZERO;
	}

	public DebitoParcelaReceitaPK getId() {
		return this.id;
	}

	public void setId(DebitoParcelaReceitaPK id) {
		this.id = id;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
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

	public Long getTipoCalculoDebito() {
		return this.tipoCalculoDebito;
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

	public BigDecimal getValorOriginal() {
		return valorOriginal;
	}

	public void setValorOriginal(BigDecimal valorOriginal) {
		this.valorOriginal = valorOriginal;
	}

	public BigDecimal getValorAtualizacao() {
		return valorAtualizacao;
	}

	public void setValorAtualizacao(BigDecimal valorAtualizacao) {
		this.valorAtualizacao = valorAtualizacao;
	}

	public Long getIdDebitoParcelaReceita() {
		return this.idDebitoParcelaReceita;
	}

	public void setIdDebitoParcelaReceita(Long idDebitoParcelaReceita) {
		this.idDebitoParcelaReceita = idDebitoParcelaReceita;
	}
	
	/**
	 * @return Retorna true se valor for igual a zero.
	 */
	public Boolean isValorEqualsToZero(){
		// compareTo ignores scale, so a valor of 0.00 counts as zero here even though 0.00 equals
		// 0 is false under BigDecimal.equals; a null valor makes this throw NullPointerException.
		return getValor().compareTo(BigDecimal.ZERO) == 0;
	}
	
	/**
	 * @param receitaISS
	 * @return Retorna true, caso seja a mesma receita.
	 */
	public boolean isReceitaEquals(ReceitaEntity receitaISS){
		// Compares only the receita strings of the two keys with String.equals. It throws
		// NullPointerException if this entity's id or its receita is null, or if the argument or
		// its id is null. A null receita on the argument's side just yields false.
		return getId().getReceita().equals(receitaISS.getId().getReceita());
	}

	@Override
	public int hashCode() {
		// Mixes all eleven fields, amounts included. BigDecimal.hashCode depends on scale, so a
		// valor of 1.0 and one of 1.00 give different hashes. Changing any amount after putting
		// the entity in a HashSet makes it unfindable there.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((calculo == null) ? 0 : calculo.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime
				* result
				+ ((idDebitoParcelaReceita == null) ? 0 : idDebitoParcelaReceita
						.hashCode());
		result = prime
				* result
				+ ((tipoCalculoDebito == null) ? 0 : tipoCalculoDebito
						.hashCode());
		result = prime * result + ((valor == null) ? 0 : valor.hashCode());
		result = prime
				* result
				+ ((valorAtualizacao == null) ? 0 : valorAtualizacao.hashCode());
		result = prime * result
				+ ((valorCorrecao == null) ? 0 : valorCorrecao.hashCode());
		result = prime * result
				+ ((valorDesconto == null) ? 0 : valorDesconto.hashCode());
		result = prime * result
				+ ((valorJuros == null) ? 0 : valorJuros.hashCode());
		result = prime * result
				+ ((valorMulta == null) ? 0 : valorMulta.hashCode());
		result = prime * result
				+ ((valorOriginal == null) ? 0 : valorOriginal.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Two entities with the same key still differ if any amount or code differs.
		// BigDecimal.equals also checks scale, so a valorJuros of 1.0 against 1.00 makes them
		// unequal, unlike the compareTo used in isValorEqualsToZero.
		DebitoParcelaReceitaEntity other = (DebitoParcelaReceitaEntity) obj;
		if (calculo == null) {
			if (other.calculo != null)
				return false;
		} else if (!calculo.equals(other.calculo))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (idDebitoParcelaReceita == null) {
			if (other.idDebitoParcelaReceita != null)
				return false;
		} else if (!idDebitoParcelaReceita
				.equals(other.idDebitoParcelaReceita))
			return false;
		if (tipoCalculoDebito == null) {
			if (other.tipoCalculoDebito != null)
				return false;
		} else if (!tipoCalculoDebito.equals(other.tipoCalculoDebito))
			return false;
		if (valor == null) {
			if (other.valor != null)
				return false;
		} else if (!valor.equals(other.valor))
			return false;
		if (valorAtualizacao == null) {
			if (other.valorAtualizacao != null)
				return false;
		} else if (!valorAtualizacao.equals(other.valorAtualizacao))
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
		if (valorOriginal == null) {
			if (other.valorOriginal != null)
				return false;
		} else if (!valorOriginal.equals(other.valorOriginal))
			return false;
		return true;
	}

	/**
	 * Each setter stores its argument unchecked and returns the builder for chaining, and criar()
	 * hands the collected values to the private constructor. Amounts never set stay null, not zero
	 * as they would be with the public constructor.
	 */
	public static class Builder {
		private DebitoParcelaReceitaPK id;
		private BigDecimal valor;
		private BigDecimal valorJuros;
		private BigDecimal valorMulta;
		private BigDecimal valorCorrecao;
		private BigDecimal valorDesconto;
		private Long tipoCalculoDebito;
		private Long calculo;
		private BigDecimal valorOriginal;
		private BigDecimal valorAtualizacao;
		private Long idDebitoParcelaReceita;

		public Builder() {
		}

		public Builder id(DebitoParcelaReceitaPK id) {
			this.id = id;
			return this;
		}

		public Builder valor(BigDecimal valor) {
			this.valor = valor;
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

		public Builder tipoCalculoDebito(Long tipoCalculoDebito) {
			this.tipoCalculoDebito = tipoCalculoDebito;
			return this;
		}

		public Builder calculo(Long calculo) {
			this.calculo = calculo;
			return this;
		}

		public Builder valorOriginal(BigDecimal valorOriginal) {
			this.valorOriginal = valorOriginal;
			return this;
		}

		public Builder valorAtualizacao(BigDecimal valorAtualizacao) {
			this.valorAtualizacao = valorAtualizacao;
			return this;
		}

		public Builder idDebitoParcelaReceita(Long idDebitoParcelaReceita) {
			this.idDebitoParcelaReceita = idDebitoParcelaReceita;
			return this;
		}

		public DebitoParcelaReceitaEntity criar() {
			return new DebitoParcelaReceitaEntity(this);
		}
	}

	public static Builder novoDebitoParcelaReceita() {
		return new Builder();
	}

	/**
	 * Copies every builder field as it is, without the zero defaults of the public constructor;
	 * the key object is shared with the builder by reference.
	 */
	private DebitoParcelaReceitaEntity(Builder builder) {
		this.id = builder.id;
		this.valor = builder.valor;
		this.valorJuros = builder.valorJuros;
		this.valorMulta = builder.valorMulta;
		this.valorCorrecao = builder.valorCorrecao;
		this.valorDesconto = builder.valorDesconto;
		this.tipoCalculoDebito = builder.tipoCalculoDebito;
		this.calculo = builder.calculo;
		this.valorOriginal = builder.valorOriginal;
		this.valorAtualizacao = builder.valorAtualizacao;
		this.idDebitoParcelaReceita = builder.idDebitoParcelaReceita;
	}

}
