/*
 * Serves as the composite key of a special-hours activity link, made of two many-to-one
 * references, an activity and a special-hours record. Key equality and hashing are null-safe and
 * use the equals and hashCode of those two referenced entities, so two keys match only when both
 * references match.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Classe referente ao id da {@link ConfiguracaoHorarioEspecialAtividadeEntity}
 */
@Embeddable
public class ConfiguracaoHorarioEspecialAtividadePK implements Serializable {
	
	private static final long serialVersionUID = 374483589583260115L;

	/**
	 * Id referente a atividade da {@link AtividadeEntity}
	 */
	@ManyToOne
	@JoinColumn(name = "idAtividade", referencedColumnName = "Atividade")
	private AtividadeEntity idAtividade;

	/**
	 * Id referente a entidade {@link HorarioEspecialEntity}
	 */
	@ManyToOne
	@JoinColumn(name = "idHorarioEspecial", referencedColumnName = "HorarioEspecial")
	private HorarioEspecialEntity idHorarioEspecial;


	public AtividadeEntity getIdAtividade() {
		return idAtividade;
	}

	public void setIdAtividade(AtividadeEntity idAtividade) {
		this.idAtividade = idAtividade;
	}

	public HorarioEspecialEntity getIdHorarioEspecial() {
		return idHorarioEspecial;
	}

	public void setIdHorarioEspecial(HorarioEspecialEntity idHorarioEspecial) {
		this.idHorarioEspecial = idHorarioEspecial;
	}

	/**
	 * A null field adds 0, so a key with both fields null hashes to 961 (31 × 31).
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idAtividade == null) ? 0 : idAtividade.hashCode());
		result = prime * result + ((idHorarioEspecial == null) ? 0 : idHorarioEspecial.hashCode());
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
		// Checks the activity first and returns false on the first field that differs.
		ConfiguracaoHorarioEspecialAtividadePK other = (ConfiguracaoHorarioEspecialAtividadePK) obj;
		if (idAtividade == null) {
			if (other.idAtividade != null)
				return false;
		} else if (!idAtividade.equals(other.idAtividade))
			return false;
		if (idHorarioEspecial == null) {
			if (other.idHorarioEspecial != null)
				return false;
		} else if (!idHorarioEspecial.equals(other.idHorarioEspecial))
			return false;
		return true;
	}

}
