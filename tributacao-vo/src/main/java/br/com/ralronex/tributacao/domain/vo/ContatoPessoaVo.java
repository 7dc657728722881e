/*
 * Serializable holder of one contact: a name, an e-mail, a home page, four phone numbers, a unique
 * id, a principal flag and a representative text. Every field starts as null and is filled by its
 * setter. Only representanteLegal has no getter in this class.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class ContatoPessoaVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String telefoneFax;
	private String telefoneCelular;
	private String telefoneComercial;
	private String email;
	private Long idUnico;
	private String nome;
	private String telefoneResidencial;
	private String homePage;
	/**
	 * Boxed Boolean, so it can be null as well as true or false; callers must check for null
	 * before unboxing it.
	 */
	private Boolean principal;
	private String representanteLegal;

	public String getTelefoneFax() {
		return telefoneFax;
	}

	public void setTelefoneFax(String telefoneFax) {
		this.telefoneFax = telefoneFax;
	}

	public String getTelefoneCelular() {
		return telefoneCelular;
	}

	public void setTelefoneCelular(String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}

	public String getTelefoneComercial() {
		return telefoneComercial;
	}

	public void setTelefoneComercial(String telefoneComercial) {
		this.telefoneComercial = telefoneComercial;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefoneResidencial() {
		return telefoneResidencial;
	}

	public void setTelefoneResidencial(String telefoneResidencial) {
		this.telefoneResidencial = telefoneResidencial;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	/**
	 * Returns the stored Boolean as it is, which may be null when setPrincipal was never called.
	 */
	public Boolean isPrincipal() {
		return principal;
	}

	public void setPrincipal(Boolean principal) {
		this.principal = principal;
	}

	public void setRepresentanteLegal(String representanteLegal) {
		this.representanteLegal = representanteLegal;
	}

}
