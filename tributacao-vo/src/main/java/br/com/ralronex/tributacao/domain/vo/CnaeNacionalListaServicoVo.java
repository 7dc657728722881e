/*
 * Pairs one CNAENacionalVo with one ListaServicoVo under its own Long id, exposing each through a
 * plain getter and setter.
 */
package br.com.ralronex.tributacao.domain.vo;

public class CnaeNacionalListaServicoVo {
	
	private Long id;
	
	private CNAENacionalVo cnaeNacionalVo;
	
	private ListaServicoVo listaServicoVo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CNAENacionalVo getCnaeNacionalVo() {
		return cnaeNacionalVo;
	}

	/**
	 * Keeps the given reference, so later changes to that CNAENacionalVo are visible through this
	 * object.
	 */
	public void setCnaeNacionalVo(CNAENacionalVo cnaeNacionalVo) {
		this.cnaeNacionalVo = cnaeNacionalVo;
	}

	public ListaServicoVo getListaServicoVo() {
		return listaServicoVo;
	}

	public void setListaServicoVo(ListaServicoVo listaServicoVo) {
		this.listaServicoVo = listaServicoVo;
	}
	
	

}
