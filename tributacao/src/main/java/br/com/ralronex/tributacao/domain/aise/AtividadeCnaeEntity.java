/*
 * JPA entity for rows of tribatividadecnae, each linking one atividade to one cnae through two
 * many-to-one foreign keys. equals and hashCode are built from that pair, not from the id column.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Entity implementation class for Entity: AtividadeCnae
 *
 */
@Entity( name = "atividadecnae" )
@Table( name = "tribatividadecnae" )
public class AtividadeCnaeEntity implements EntityDef {

	private static final long serialVersionUID = -3779244797504999160L;

	@Id
	@Column( name = "idatividadecnae" )
	private Long id;
	
	@ManyToOne
	@JoinColumn( name = "atividade" )
	private AtividadeEntity atividade;
	
	@ManyToOne
	@JoinColumn( name = "cnae" )
	private CnaeEntity cnae;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AtividadeEntity getAtividade() {
		return atividade;
	}

	public void setAtividade(AtividadeEntity atividade) {
		this.atividade = atividade;
	}

	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnae) {
		this.cnae = cnae;
	}

	/**
	 * Combines the two references with the usual 31 multiplier; with both null the result is 31 *
	 * (31 * 1 + 0) + 0 = 961. AtividadeEntity does not override hashCode, so the atividade part
	 * uses identity hashing.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((atividade == null) ? 0 : atividade.hashCode());
		result = prime * result + ((cnae == null) ? 0 : cnae.hashCode());
		return result;
	}

	/**
	 * Two links with different ids but the same atividade and cnae are equal, and so are two links
	 * with both references null. The runtime classes must match exactly, so a subclass instance
	 * never equals a base instance.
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
		AtividadeCnaeEntity other = (AtividadeCnaeEntity) obj;
		if (atividade == null) {
			if (other.atividade != null) {
				return false;
			}
		} else if (!atividade.equals(other.atividade)) {
			return false;
		}
		if (cnae == null) {
			if (other.cnae != null) {
				return false;
			}
		} else if (!cnae.equals(other.cnae)) {
			return false;
		}
		return true;
	}

}
