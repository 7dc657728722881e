/*
 * JPA entity for TRIBTIPOINSCRICAOALVARAGUIA rows, each linking a TipoInscricaoAlvaraEntity to a
 * GuiaRecolhimentoEntity. equals and hashCode depend only on its own id.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "TipoInscricaoAlvaraGuia")
@Table(name = "TRIBTIPOINSCRICAOALVARAGUIA")
public class TipoInscricaoAlvaraGuiaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idTipoInscricaoAlvaraGuia;

	/**
	 * Despite its name, this field holds the whole TipoInscricaoAlvaraEntity, found through the
	 * idTipoInscricaoAlvara column.
	 */
	@ManyToOne
	@JoinColumn(name = "idTipoInscricaoAlvara", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity idTipoInscricaoAlvara;

	/**
	 * The guide is found by the three columns entidade, exercicio and guiaRecolhimento together.
	 * All three are read-only here, so setGuiaRecolhimento changes no column on insert or update,
	 * and the link is only read from the stored row.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio", insertable = false, updatable = false),
			@JoinColumn(name = "guiaRecolhimento", referencedColumnName = "guiaRecolhimento", insertable = false, updatable = false) })
	private GuiaRecolhimentoEntity guiaRecolhimento;

	public Long getIdTipoInscricaoAlvaraGuia() {
		return idTipoInscricaoAlvaraGuia;
	}

	public void setIdTipoInscricaoAlvaraGuia(Long idTipoInscricaoAlvaraGuia) {
		this.idTipoInscricaoAlvaraGuia = idTipoInscricaoAlvaraGuia;
	}

	public TipoInscricaoAlvaraEntity getIdTipoInscricaoAlvara() {
		return idTipoInscricaoAlvara;
	}

	public void setIdTipoInscricaoAlvara(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		this.idTipoInscricaoAlvara = tipoInscricaoAlvara;
	}

	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(GuiaRecolhimentoEntity guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	/**
	 * Hashes only the id, so every unsaved instance with a null id gets hash 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idTipoInscricaoAlvaraGuia == null) ? 0 : idTipoInscricaoAlvaraGuia.hashCode());
		return result;
	}

	/**
	 * Compares only the id, so unsaved instances with null ids are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipoInscricaoAlvaraGuiaEntity other = (TipoInscricaoAlvaraGuiaEntity) obj;
		if (idTipoInscricaoAlvaraGuia == null) {
			if (other.idTipoInscricaoAlvaraGuia != null)
				return false;
		} else if (!idTipoInscricaoAlvaraGuia.equals(other.idTipoInscricaoAlvaraGuia))
			return false;
		return true;
	}
	
	

}
