/*
 * Composite key made of a module entity, a report type string and a group number, embedded in
 * another entity as its identifier. Equals and hashCode both use all three fields.
 */
package br.com.ralronex.unico.domain;

import br.com.ralronex.tributacao.domain.aise.ModuloEntity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Two keys holding the same values are equal.
 */
@Embeddable
public class RelGrupoRelatorioPK implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Marked not insertable and not updatable, so setting modulo never writes that column.
	 */
	@ManyToOne
	@JoinColumn(name = "modulo", referencedColumnName = "modulo", insertable = false, updatable = false)
	private ModuloEntity modulo;

	private String tipoRelatorio;
	
	private Long grupoRelatorio;
	
	public ModuloEntity getModulo() {
		return modulo;
	}

	public void setModulo(ModuloEntity modulo) {
		this.modulo = modulo;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public Long getGrupoRelatorio() {
		return grupoRelatorio;
	}

	public void setGrupoRelatorio(Long grupoRelatorio) {
		this.grupoRelatorio = grupoRelatorio;
	}
	
	

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RelGrupoRelatorioPK)) {
			return false;
		}
		RelGrupoRelatorioPK other = (RelGrupoRelatorioPK) obj;
		// Objects.equals treats two nulls as equal, so two keys with the same fields unset still
		// match. The module is compared through its own equals method.
		return Objects.equals(modulo, other.modulo)
				&& Objects.equals(tipoRelatorio, other.tipoRelatorio)
				&& Objects.equals(grupoRelatorio, other.grupoRelatorio);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal keys always produce equal
		// hash codes.
		return Objects.hash(modulo, tipoRelatorio, grupoRelatorio);
	}
}
