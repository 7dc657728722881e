/*
 * Embeddable composite key for ContratoSocialEntity, made of the cadastro mobiliário association
 * (joined on tipocadastro and cadastrogeral) plus a sequence number. It is Serializable and
 * defines equals and hashCode over both parts, as JPA composite keys require.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class ContratoSocialPK implements Serializable {

	private static final long serialVersionUID = 4698959840309030503L;
	
	@ManyToOne
	@JoinColumns({ 
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral") 
	})
	private CadastroMobiliarioEntity cadastroMobiliario;
	
	private Long sequencia;
	
	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}
	
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}


	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	/**
	 * Hashes both key parts with the 31 multiplier, using 0 for null.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cadastroMobiliario == null) ? 0 : cadastroMobiliario.hashCode());
		result = prime * result
				+ ((sequencia == null) ? 0 : sequencia.hashCode());
		return result;
	}

	/**
	 * Keys are equal only when they have the same runtime class, an equal cadastro mobiliário by
	 * that entity's equals, and equal sequencia. Two keys with null sequencia and the same
	 * cadastro are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ContratoSocialPK other = (ContratoSocialPK) obj;
		if (cadastroMobiliario == null) {
			if (other.cadastroMobiliario != null) {
				return false;
			}
		} else if (!cadastroMobiliario.equals(other.cadastroMobiliario)) {
			return false;
		}
		if (sequencia == null) {
			if (other.sequencia != null) {
				return false;
			}
		} else if (!sequencia.equals(other.sequencia)) {
			return false;
		}
		return true;
	}
}
