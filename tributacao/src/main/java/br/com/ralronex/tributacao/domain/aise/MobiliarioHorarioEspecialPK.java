/*
 * Holds a persistable composite identifier whose equality and hash code come from the same three
 * fields, so keys with matching values are interchangeable for lookups. All fields start null and
 * are filled one at a time through the setters.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * Composite key of three Long columns. The setters of MobiliarioHorarioEspecialEntity fill it,
 * because that entity's association columns are read-only.
 */
@Embeddable
public class MobiliarioHorarioEspecialPK implements Serializable {

	private static final long serialVersionUID = 1736206773318874729L;

	private Long tipoCadastro;
	private Long cadastroGeral;
	private Long horarioEspecial;

	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public Long getHorarioEspecial() {
		return horarioEspecial;
	}

	public void setHorarioEspecial(Long horarioEspecial) {
		this.horarioEspecial = horarioEspecial;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing exact classes rather than using instanceof means a subclass instance never
		// equals a base-class instance.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		MobiliarioHorarioEspecialPK other = (MobiliarioHorarioEspecialPK) obj;
		// Objects.equals treats two nulls as equal, so partially filled keys match when the same
		// fields are unset.
		return Objects.equals(tipoCadastro, other.tipoCadastro)
				&& Objects.equals(cadastroGeral, other.cadastroGeral)
				&& Objects.equals(horarioEspecial, other.horarioEspecial);
	}

	@Override
	public int hashCode() {
		// Mutating a field after the key is placed in a hash-based collection changes this value,
		// and the stored key may no longer be found.
		return Objects.hash(tipoCadastro, cadastroGeral, horarioEspecial);
	}
	
}
