package br.com.ralronex.unico.domain;

import br.com.ralronex.tributacao.domain.aise.ModuloEntity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Defines no equals or hashCode, so two keys holding the same values compare by identity.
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
	
	

}
