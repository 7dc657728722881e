/*
 * Composite key made of a condominium number and a Setor reference, the latter joined through the
 * setor and distrito columns; equality and hashing use both parts.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class CondominioPK implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private Long condominio;
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "setor", referencedColumnName = "setor"),
		@JoinColumn(name = "distrito", referencedColumnName = "distrito")
		})
	private SetorEntity setor;
	
	public Long getCondominio() {
		return this.condominio;
	}
	
	public void setCondominio(Long condominio) {
		this.condominio = condominio;
	}
	
	public SetorEntity getSetor() {
		return this.setor;
	}
	
	public void setSetor(SetorEntity setor) {
		this.setor = setor;
	}

	/**
	 * Uses instanceof, so a subclass instance with equal parts compares equal; Setor equality
	 * decides the second part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CondominioPK)) {
			return false;
		}
		CondominioPK other = (CondominioPK) obj;
		return Objects.equals(condominio, other.condominio) && Objects.equals(setor, other.setor);
	}

	/**
	 * Null parts are allowed and hash as 0.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(condominio, setor);
	}
}
