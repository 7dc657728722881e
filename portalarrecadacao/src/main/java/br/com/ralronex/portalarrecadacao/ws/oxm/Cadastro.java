/*
 * Holds the registration lookup response: a registration type and number, the linked Pessoa, and
 * the existe and naoExiste texts as received.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Response da consulta do cadastro
 * 
 * @see ConsultaCadastroByCnpjCpf
 */
public class Cadastro {

	/**
	 * Integer wrappers, so a missing value stays null instead of 0.
	 */
	private Integer tipoCadastro;
	private Integer cadastroGeral;
	private Pessoa pessoa;
	/**
	 * Both are plain strings; no code here derives one from the other or checks that only one is
	 * set.
	 */
	private String existe;
	private String naoExiste;
	
	public Integer getTipoCadastro() {
		return tipoCadastro;
	}
	public void setTipoCadastro(Integer tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}
	public Integer getCadastroGeral() {
		return cadastroGeral;
	}
	public void setCadastroGeral(Integer cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	public Pessoa getPessoa() {
		return pessoa;
	}
	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}
	public String getExiste() {
		return existe;
	}
	public void setExiste(String existe) {
		this.existe = existe;
	}
	public String getNaoExiste() {
		return naoExiste;
	}
	public void setNaoExiste(String naoExiste) {
		this.naoExiste = naoExiste;
	}	
	
}
