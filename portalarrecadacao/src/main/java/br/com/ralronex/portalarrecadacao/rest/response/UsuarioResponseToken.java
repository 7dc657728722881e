/*
 * Plain mutable bean of a person's identity and contact fields. Every field is nullable and has a
 * plain getter and setter, with no validation or conversion.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import java.io.Serializable;
import java.util.Date;

/**
 * User data read from the sign-on service for a token, used to create the local person and user.
 */
public class UsuarioResponseToken implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * cpfUsuario is kept as text, so leading zeros and any formatting stay exactly as given.
	 */
	private String cpfUsuario;
	private String nome;
	private String rg;
	private String orgaoEmissor;
	/**
	 * nascimento is a mutable java.util.Date, and the getter and setter hand out and store the
	 * same instance the caller holds.
	 */
	private Date nascimento;
	private String email;
	private String fone;

	public String getCpfUsuario() {
		return cpfUsuario;
	}

	public void setCpfUsuario(String cpfUsuario) {
		this.cpfUsuario = cpfUsuario;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public Date getNascimento() {
		return nascimento;
	}

	public void setNascimento(Date nascimento) {
		this.nascimento = nascimento;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFone() {
		return fone;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

}
