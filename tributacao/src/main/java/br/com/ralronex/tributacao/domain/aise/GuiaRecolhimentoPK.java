/*
 * Serves as the embedded composite key of an entity, made of a many-to-one link to
 * EntidadeTributacaoEntity joined on the entidade and exercicio columns, plus a Long number. Both
 * parts take part in equals and hashCode, so two keys match only when the linked entity and the
 * number both match.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Embeddable
public class GuiaRecolhimentoPK implements Serializable {
	
	private static final long serialVersionUID = 1L;

    // The referenced entity is keyed on entidade and exercicio. Both columns sit in the owning
    // table's key, so that pair together with the number below forms the identity.
    @ManyToOne
    @JoinColumns({@JoinColumn(name="entidade", referencedColumnName="entidade"),
                  @JoinColumn(name="exercicio", referencedColumnName="exercicio")})
    private EntidadeTributacaoEntity entidadeTributacao;
				
	// No @Column is given, so JPA maps this field to the default column name derived from the
	// field name.
	private Long guiaRecolhimento;

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public Long getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Long guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	// Folds both fields with multiplier 31, counting null as 0. For a null entity and number 5 the
	// result is 31 * (31 * 1 + 0) + 5 = 966.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.entidadeTributacao == null) ? 0 : this.entidadeTributacao.hashCode());
		result = prime * result + ((this.guiaRecolhimento == null) ? 0 : this.guiaRecolhimento.hashCode());
		return result;
	}

	// Requires the exact same runtime class, so a subclass instance is never equal. Each field is
	// compared null-safely, and two nulls count as equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		GuiaRecolhimentoPK other = (GuiaRecolhimentoPK) obj;
		if (this.entidadeTributacao == null) {
			if (other.entidadeTributacao != null) {
				return false;
			}
		} else if (!this.entidadeTributacao.equals(other.entidadeTributacao)) {
			return false;
		}
		if (this.guiaRecolhimento == null) {
			if (other.guiaRecolhimento != null) {
				return false;
			}
		} else if (!this.guiaRecolhimento.equals(other.guiaRecolhimento)) {
			return false;
		}
		return true;
	}
	
}
