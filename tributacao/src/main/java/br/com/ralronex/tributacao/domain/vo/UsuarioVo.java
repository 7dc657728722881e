/*
 * Serializable snapshot of a user: id, nivel, login, nome, cpf and a list of authority strings,
 * all filled by setters and none readable here.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsuarioVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private Long nivel;
	private String login;
	private String nome;
	private String cpf;
	/**
	 * Starts empty so that addAuthorities can append at once; the order of calls is kept, and
	 * duplicates are not removed.
	 */
	private List<String> authorities = new ArrayList<>();

	public void setId(String id) {
		this.id = id;
	}

	public void setNivel(Long nivel) {
		this.nivel = nivel;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public void addAuthorities(String authority) {
		this.authorities.add(authority);
	}

}
