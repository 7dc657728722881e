/*
 * Holds a user record for JSON exchange: login, name, CPF, email, password, active flag, and the
 * user's module, entity and group links. Jackson fills and writes every field directly, which is
 * why senha, usuario and ativo travel although they have only setters. The three lists have no
 * setters, so code outside the class builds them up through their getters, and JSON reading sets
 * the fields themselves.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is written to and read from JSON, including those without accessors.
 * The lists start empty, so items can be added through their getters.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UsuarioUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String usuario;

	private String nome;

	private String cpf;

	private String email;

	/**
	 * Write-only in Java, but with the field visibility above it is still part of the serialized
	 * JSON.
	 */
	private String senha;

	private Boolean ativo;

	/**
	 * Never null for an object built with new, because the field starts as an empty list; Jackson
	 * reading a JSON null into the field could still leave it null.
	 */
	private List<UsuarioModuloUnico> modulos = new ArrayList<>();

	private List<UsuarioEntidadeUnico> entidades = new ArrayList<>();

	private List<GrupoUnico> grupos = new ArrayList<>();

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public void setUsuario(final String usuario) {
		this.usuario = usuario;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(final String email) {
		this.email = email;
	}

	public void setSenha(final String senha) {
		this.senha = senha;
	}

	public void setAtivo(final Boolean ativo) {
		this.ativo = ativo;
	}

	/**
	 * Returns the held list itself, so adding to or removing from it changes this user; the same
	 * holds for getEntidades and getGrupos.
	 */
	public List<UsuarioModuloUnico> getModulos() {
		return modulos;
	}

	public List<UsuarioEntidadeUnico> getEntidades() {
		return entidades;
	}

	public List<GrupoUnico> getGrupos() {
		return grupos;
	}

}
