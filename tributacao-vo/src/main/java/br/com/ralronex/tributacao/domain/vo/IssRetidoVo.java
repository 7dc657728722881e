/*
 * Holds two Boolean flags, marcado and habilitado, with plain accessors and no logic; both stay
 * null until set.
 */
package br.com.ralronex.tributacao.domain.vo;

public class IssRetidoVo {

	private Boolean marcado;
	private Boolean habilitado;
	
	public Boolean getMarcado() {
		return marcado;
	}
	
	public void setMarcado(Boolean marcado) {
		this.marcado = marcado;
	}
	
	public Boolean getHabilitado() {
		return habilitado;
	}
	
	public void setHabilitado(Boolean habilitado) {
		this.habilitado = habilitado;
	}
	
}
