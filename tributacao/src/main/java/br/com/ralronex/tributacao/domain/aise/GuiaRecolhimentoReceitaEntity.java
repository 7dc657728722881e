/*
 * Maps one row of tribguiarecolhimentoreceita: a receita attached to a guide under a
 * caller-supplied composite key, with an order number and six one-character flags. Equality is
 * value-based over the key and every other column, so two instances describing the same row with
 * different flag values are not equal. Callers set the key and the fields through the accessors
 * before persisting. The class holds no logic beyond mapping and comparison.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One receita on a guide, keyed by GuiaRecolhimentoReceitaPK.
 */
@Entity(name = "GuiaRecolhimentoReceita")
@Table(name = "tribguiarecolhimentoreceita")
public class GuiaRecolhimentoReceitaEntity implements EntityDef{

	/**
	 * A fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so the caller must build and set the key before persisting.
	 */
	@Id
    private GuiaRecolhimentoReceitaPK id;
	
	private Long ordem;
	
	/**
	 * The String flags below map to one-character columns, so only single-character values fit.
	 */
	@Column(length = 1)
	private String movimentoEconomico;
	
	@Column(length = 1)
	private String proporcional;
	
	@Column(length = 1)
	private String taxaExpediente;
	
	@Column(length = 1)
	private String permiteDesconto;
	
	@Column(length = 1)
	private String receitaPadrao;
	
	@Column(length = 1)
	private String receitasEmMovimento;

	public GuiaRecolhimentoReceitaPK getId() {
		return id;
	}

	public void setId(GuiaRecolhimentoReceitaPK id) {
		this.id = id;
	}

	public Long getOrdem() {
		return ordem;
	}

	public void setOrdem(Long ordem) {
		this.ordem = ordem;
	}

	public String getMovimentoEconomico() {
		return movimentoEconomico;
	}

	public void setMovimentoEconomico(String movimentoEconomico) {
		this.movimentoEconomico = movimentoEconomico;
	}

	public String getProporcional() {
		return proporcional;
	}

	public void setProporcional(String proporcional) {
		this.proporcional = proporcional;
	}

	public String getTaxaExpediente() {
		return taxaExpediente;
	}

	public void setTaxaExpediente(String taxaExpediente) {
		this.taxaExpediente = taxaExpediente;
	}

	public String getPermiteDesconto() {
		return permiteDesconto;
	}

	public void setPermiteDesconto(String permiteDesconto) {
		this.permiteDesconto = permiteDesconto;
	}

	public String getReceitaPadrao() {
		return receitaPadrao;
	}

	public void setReceitaPadrao(String receitaPadrao) {
		this.receitaPadrao = receitaPadrao;
	}

	public String getReceitasEmMovimento() {
		return receitasEmMovimento;
	}

	public void setReceitasEmMovimento(String receitasEmMovimento) {
		this.receitasEmMovimento = receitasEmMovimento;
	}

	/**
	 * Hashes the key and the non-key columns. Keep the field list in step with equals.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running value by 31 and adds the field's hash, or 0 for null,
		// so the field order changes the result. With every field null the result is 31 to the
		// eighth power, which overflows int and wraps to -1807454463.
		final int prime = 31;
		int result = 1;
		// Because mutable columns feed the hash, changing any field while the entity sits in a
		// HashSet, or serves as a HashMap key, leaves it in the wrong bucket.
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		result = prime * result + ((this.ordem == null) ? 0 : this.ordem.hashCode());
		result = prime * result + ((this.movimentoEconomico == null) ? 0 : this.movimentoEconomico.hashCode());
		result = prime * result + ((this.proporcional == null) ? 0 : this.proporcional.hashCode());
		result = prime * result + ((this.taxaExpediente == null) ? 0 : this.taxaExpediente.hashCode());
		result = prime * result + ((this.permiteDesconto == null) ? 0 : this.permiteDesconto.hashCode());
		result = prime * result + ((this.receitaPadrao == null) ? 0 : this.receitaPadrao.hashCode());
		result = prime * result + ((this.receitasEmMovimento == null) ? 0 : this.receitasEmMovimento.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Using getClass rather than instanceof means an instance of a subclass never equals an
		// instance of this class, even with identical fields.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		// On each field, null matches only null. Otherwise the values must be equal.
		GuiaRecolhimentoReceitaEntity other = (GuiaRecolhimentoReceitaEntity) obj;
		// Comparison stops at the first field that differs. Keys are compared through
		// GuiaRecolhimentoReceitaPK.equals.
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		if (this.ordem == null) {
			if (other.ordem != null) {
				return false;
			}
		} else if (!this.ordem.equals(other.ordem)) {
			return false;
		}
		if (this.movimentoEconomico == null) {
			if (other.movimentoEconomico != null) {
				return false;
			}
		} else if (!this.movimentoEconomico.equals(other.movimentoEconomico)) {
			return false;
		}
		if (this.proporcional == null) {
			if (other.proporcional != null) {
				return false;
			}
		} else if (!this.proporcional.equals(other.proporcional)) {
			return false;
		}
		if (this.taxaExpediente == null) {
			if (other.taxaExpediente != null) {
				return false;
			}
		} else if (!this.taxaExpediente.equals(other.taxaExpediente)) {
			return false;
		}
		if (this.taxaExpediente == null) {
			if (other.taxaExpediente != null) {
				return false;
			}
		} else if (!this.taxaExpediente.equals(other.taxaExpediente)) {
			return false;
		}
		if (this.permiteDesconto == null) {
			if (other.permiteDesconto != null) {
				return false;
			}
		} else if (!this.permiteDesconto.equals(other.permiteDesconto)) {
			return false;
		}
		if (this.receitaPadrao == null) {
			if (other.receitaPadrao != null) {
				return false;
			}
		} else if (!this.receitaPadrao.equals(other.receitaPadrao)) {
			return false;
		}
		if (this.receitasEmMovimento == null) {
			if (other.receitasEmMovimento != null) {
				return false;
			}
		} else if (!this.receitasEmMovimento.equals(other.receitasEmMovimento)) {
			return false;
		}
		// Reached only when all fields matched, which agrees with hashCode: equal objects produce
		// equal hashes.
		return true;
	}

}
