/*
 * Serializable person record gathering identity documents, dates, a tax registration and contact
 * fields. It also links to a principal address, a contact and a list of
 * IdentificacaoProfissionalVo. Dates use EloDate, contribuinte is a Character, and ativo is a
 * primitive boolean. Phone, fax and e-mail values are held directly here and also in
 * ContatoPessoaVo, and nothing in the class copies values between the two. Some fields have only a
 * getter and others only a setter.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PessoaVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nome;
	private String nomeFantasia;
	/**
	 * Stored as given; nothing here removes punctuation or checks the digits.
	 */
	private String cnpjCpf;
	private String rg;
	private String orgaoEmissor;
	private String estadoEmissor;
	private EloDate dataEmissao;
	private String inscricaoEstadual;
	private String tipoPessoa;
	/**
	 * A boxed Character, so it stays null until setContribuinte is called.
	 */
	private Character contribuinte;
	private Long sequenciaContato;
	private Long sequenciaEndereco;
	/**
	 * Primitive boolean, so it defaults to false and can never be null, unlike the boxed principal
	 * flags of the contact and address objects.
	 */
	private boolean ativo;
	private EloDate dataAberturaCnpj;
	private EloDate dataNascimento;
	private String nire;
	private EnderecoCadastroVo enderecoPrincipalVo;
	private ContatoPessoaVo contatoPessoaVo;
	private String fax;
	private String telefoneCelular;
	private String telefoneComercial;
	private String email;
	/**
	 * The list is created together with the object. No setter exists and the getter returns this
	 * same instance, so callers get a non-null list on a new object and add entries to it
	 * directly.
	 */
	private List<IdentificacaoProfissionalVo> listIdentificacaoProfissional = new ArrayList<IdentificacaoProfissionalVo>();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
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

	public void setEstadoEmissor(String estadoEmissor) {
		this.estadoEmissor = estadoEmissor;
	}

	public EloDate getDataEmissao() {
		return dataEmissao;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(String tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public void setContribuinte(Character contribuinte) {
		this.contribuinte = contribuinte;
	}

	public void setSequenciaContato(Long sequenciaContato) {
		this.sequenciaContato = sequenciaContato;
	}

	public void setSequenciaEndereco(Long sequenciaEndereco) {
		this.sequenciaEndereco = sequenciaEndereco;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public EloDate getDataAberturaCnpj() {
		return dataAberturaCnpj;
	}

	public void setDataAberturaCnpj(EloDate dataAberturaCnpj) {
		this.dataAberturaCnpj = dataAberturaCnpj;
	}

	public EloDate getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(EloDate dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public void setNire(String nire) {
		this.nire = nire;
	}

	public void setEnderecoPrincipalVo(EnderecoCadastroVo enderecoPrincipalVo) {
		this.enderecoPrincipalVo = enderecoPrincipalVo;
	}

	public ContatoPessoaVo getContatoPessoaVo() {
		return contatoPessoaVo;
	}

	public void setContatoPessoaVo(ContatoPessoaVo contatoPessoaVo) {
		this.contatoPessoaVo = contatoPessoaVo;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setTelefoneCelular(String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}

	public void setTelefoneComercial(String telefoneComercial) {
		this.telefoneComercial = telefoneComercial;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<IdentificacaoProfissionalVo> getListIdentificacaoProfissional() {
		return listIdentificacaoProfissional;
	}

}
