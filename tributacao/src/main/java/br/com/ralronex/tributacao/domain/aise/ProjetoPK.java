/*
 * Embedded composite key of ProjetoEntity: an EntidadeTributacaoEntity reference joined on
 * entidade and exercicio, plus a projeto number stored in a column named projeto by default.
 * Equality and hashing use both parts, so JPA matches instances that carry the same key.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Embeddable
public class ProjetoPK implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@ManyToOne
    @JoinColumns({
        @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
        @JoinColumn(name = "exercicio", referencedColumnName = "exercicio")
    })
	private EntidadeTributacaoEntity entidadeTributacao;
	
	private Long projeto;
	
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public Long getProjeto() {
		return projeto;
	}
	public void setProjeto(Long projeto) {
		this.projeto = projeto;
	}

	// instanceof also accepts subclass instances. The entity part is compared with
	// EntidadeTributacaoEntity's own equals, and two keys whose parts are both null are equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProjetoPK)) {
			return false;
		}
		ProjetoPK other = (ProjetoPK) obj;
		return Objects.equals(entidadeTributacao, other.entidadeTributacao)
				&& Objects.equals(projeto, other.projeto);
	}

	// Hashes the same two fields that equals compares, which keeps the two consistent.
	@Override
	public int hashCode() {
		return Objects.hash(entidadeTributacao, projeto);
	}
}
