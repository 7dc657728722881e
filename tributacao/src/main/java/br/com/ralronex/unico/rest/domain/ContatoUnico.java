/*
 * Contact data exchanged as JSON: a name, a CPF, four phone numbers, an email, a home page and two
 * flags. Most fields have both a getter and a setter; cpf has only a getter and brasileiro only a
 * setter, so code cannot set the CPF or read the nationality flag, though field visibility still
 * lets JSON fill and write both.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Every field is written to and read from JSON, including those without accessors.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ContatoUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nome;

	/**
	 * Filled only from JSON, since this class has no setter for it.
	 */
	private String cpf;

	private String telefoneResidencial;

	private String telefoneComercial;

	private String telefoneFax;

	private String telefoneCelular;

	private String email;

	private String homePage;

	/**
	 * Boxed Boolean, as is brasileiro, so each is null until set or read from JSON, which is
	 * distinct from false.
	 */
	private Boolean representanteLegal;

	private Boolean brasileiro;

	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public String getCpf() {
		return cpf;
	}

	public String getTelefoneResidencial() {
		return telefoneResidencial;
	}

	public void setTelefoneResidencial(final String telefoneResidencial) {
		this.telefoneResidencial = telefoneResidencial;
	}

	public String getTelefoneComercial() {
		return telefoneComercial;
	}

	public void setTelefoneComercial(final String telefoneComercial) {
		this.telefoneComercial = telefoneComercial;
	}

	public String getTelefoneFax() {
		return telefoneFax;
	}

	public void setTelefoneFax(final String telefoneFax) {
		this.telefoneFax = telefoneFax;
	}

	public String getTelefoneCelular() {
		return telefoneCelular;
	}

	public void setTelefoneCelular(final String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(final String homePage) {
		this.homePage = homePage;
	}

	public Boolean getRepresentanteLegal() {
		return representanteLegal;
	}

	public void setRepresentanteLegal(final Boolean representanteLegal) {
		this.representanteLegal = representanteLegal;
	}

	public void setBrasileiro(final Boolean brasileiro) {
		this.brasileiro = brasileiro;
	}

}
