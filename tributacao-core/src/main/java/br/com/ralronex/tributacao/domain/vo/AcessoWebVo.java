package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.tributacao.enumerator.AtivoInativoEnum;

import java.io.Serializable;

/**
 * A web user as typed on the sign-up and search screens. ativo holds AtivoInativoEnum short text.
 */
public class AcessoWebVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The CPF or CNPJ.
	 */
	private String documento;

	private String nome;

	private String email;

	private String senha;

	private String ativo;

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	/**
	 * Marks this user active and returns it.
	 */
	public AcessoWebVo ativo() {
		this.ativo = AtivoInativoEnum.ATIVO.getShortText();
		return this;
	}

	/**
	 * Marks this user inactive and returns it.
	 */
	public AcessoWebVo inativo() {
		this.ativo = AtivoInativoEnum.INATIVO.getShortText();
		return this;
	}

}
