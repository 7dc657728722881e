/*
 * Identifies one due-date group by pairing the guide it belongs to with a group number. JPA embeds
 * it as a composite key whose guide part is stored as the three join columns entidade, exercicio
 * and guiaRecolhimento. Equality and hashing combine both parts, so two keys match only when the
 * guides are equal and the group numbers are equal or both null.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Composite key for a due-date group: the three key columns of GuiaRecolhimentoEntity plus
 * grupoVencimento.
 */
@Embeddable
public class GuiaRecolhimentoGrupoVencPK implements Serializable {
	
	/**
	 * Keep this value fixed so serialized keys stay readable after the class is rebuilt.
	 */
	private static final long serialVersionUID = -6077268380539543464L;

	/**
	 * Each join column takes its value from the same-named column of the referenced guide, so the
	 * owning table must carry all three columns.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
	               @JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
	               @JoinColumn(name = "guiaRecolhimento", referencedColumnName = "guiaRecolhimento") })
	private GuiaRecolhimentoEntity guiaRecolhimento;
	
	private Long grupoVencimento;
	
	public GuiaRecolhimentoEntity getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(GuiaRecolhimentoEntity guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public Long getGrupoVencimento() {
		return grupoVencimento;
	}

	public void setGrupoVencimento(Long grupoVencimento) {
		this.grupoVencimento = grupoVencimento;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GuiaRecolhimentoGrupoVencPK)) {
			return false;
		}
		GuiaRecolhimentoGrupoVencPK other = (GuiaRecolhimentoGrupoVencPK) obj;
		return Objects.equals(guiaRecolhimento, other.guiaRecolhimento)
				&& Objects.equals(grupoVencimento, other.grupoVencimento);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal keys always produce equal
		// hashes.
		return Objects.hash(guiaRecolhimento, grupoVencimento);
	}

}
