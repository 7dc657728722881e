/*
 * Embedded composite key of ProjetoResponsavelEntity: the parent ProjetoEntity, joined on
 * entidade, exercicio and projeto to match the three columns of the parent's own key, plus a
 * sequencia that tells apart the children of one project.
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
public class ProjetoResponsavelPK implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
		@JoinColumn(name = "projeto", referencedColumnName = "projeto")
	})
	private ProjetoEntity projeto;
	
	private Long sequencia;

	public ProjetoEntity getProjeto() {
		return projeto;
	}

	public void setProjeto(ProjetoEntity projeto) {
		this.projeto = projeto;
	}

	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	// ProjetoEntity declares no equals or hashCode, so projeto compares by identity: two keys are
	// equal only if they hold the same ProjetoEntity instance and an equal sequencia. getClass
	// rejects subclasses.
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ProjetoResponsavelPK other = (ProjetoResponsavelPK) o;
		return Objects.equals(projeto, other.projeto) && Objects.equals(sequencia, other.sequencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(projeto, sequencia);
	}
}
