/*
 * Maps a row of TribCnaePerimetro that links one CnaeEntity through the cnae column. Equality and
 * hashing use both the cnae and the id.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CnaePerimetro")
@Table(name = "TribCnaePerimetro")
public class CnaePerimetroEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	
	@Id
	private Long idCnaePerimetro;
	
	/**
	 * Many-to-one on the cnae column, so several rows may reference the same CnaeEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "cnae", referencedColumnName = "cnae")
	private CnaeEntity cnae;
	
	public Long getIdCnaePerimetro() {
		return idCnaePerimetro;
	}

	public void setIdCnaePerimetro(Long idCnaePerimetro) {
		this.idCnaePerimetro = idCnaePerimetro;
	}

	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnae) {
		this.cnae = cnae;
	}

	/**
	 * Folds in the cnae first and then the id: 31 * (31 + cnae hash) + id hash, with 0 for each
	 * null part. The result relies on CnaeEntity.hashCode.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cnae == null) ? 0 : cnae.hashCode());
		result = prime * result + ((idCnaePerimetro == null) ? 0 : idCnaePerimetro.hashCode());
		return result;
	}

	/**
	 * Two rows are equal only when they have the same class and both the cnae and the id match.
	 * The cnae is compared with CnaeEntity.equals, and null matches only null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CnaePerimetroEntity other = (CnaePerimetroEntity) obj;
		if (cnae == null) {
			if (other.cnae != null)
				return false;
		} else if (!cnae.equals(other.cnae))
			return false;
		if (idCnaePerimetro == null) {
			if (other.idCnaePerimetro != null)
				return false;
		} else if (!idCnaePerimetro.equals(other.idCnaePerimetro))
			return false;
		return true;
	}
}
