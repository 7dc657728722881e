/*
 * A serializable bean of strings plus one year, with no logic. Each field is set and read on its
 * own, and nothing here ties fields together, so which combination a search needs is decided by
 * the code that reads it. Unset fields stay null.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

/**
 * Search filter for alvara requests (number/year, protocol or CPF/CNPJ) and one row of the
 * requests report, whose template reads the getters.
 */
public class SolicitacaoAlvaraVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, so any leading zeros or formatting are preserved.
	 */
	private String numeroSolicitacao;

	/**
	 * Boxed, so it can be null when no year is given.
	 */
	private Long exercicio;

	/**
	 * CPF or CNPJ kept as text, so punctuation and leading zeros stay as given.
	 */
	private String cpfCnpj;

	/**
	 * Held apart from cpfCnpj; the two are set independently.
	 */
	private String cpfCnpjResponsavel;

	private String protocoloRedeSim;

	/**
	 * Registration numbers are kept as text rather than numbers.
	 */
	private String cadastroMobiliario;

	private String cadastroImobiliario;

	private String nomeRazaoSocial;

	private String descricaoAtividade;

	/**
	 * The address is split into street, complement, district and city fields, each set on its own.
	 */
	private String endereco;

	private String complemento;

	private String bairro;

	private String cidade;

	/**
	 * A single string despite the plural name; the caller builds the text.
	 */
	private String naturezas;

	/**
	 * Zone, block and lot are separate text fields with no check against each other.
	 */
	private String zona;

	private String quadra;

	private String lote;

	/**
	 * Separate from descricaoAtividade; each is set on its own.
	 */
	private String atividades;

	public String getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(String numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getCpfCnpjResponsavel() {
		return cpfCnpjResponsavel;
	}

	public void setCpfCnpjResponsavel(String cpfCnpjResponsavel) {
		this.cpfCnpjResponsavel = cpfCnpjResponsavel;
	}

	public String getProtocoloRedeSim() {
		return protocoloRedeSim;
	}

	public void setProtocoloRedeSim(String protocoloRedeSim) {
		this.protocoloRedeSim = protocoloRedeSim;
	}

	public String getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(String cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public String getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(String cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public String getNomeRazaoSocial() {
		return nomeRazaoSocial;
	}

	public void setNomeRazaoSocial(String nomeRazaoSocial) {
		this.nomeRazaoSocial = nomeRazaoSocial;
	}

	public String getDescricaoAtividade() {
		return descricaoAtividade;
	}

	public void setDescricaoAtividade(String descricaoAtividade) {
		this.descricaoAtividade = descricaoAtividade;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getNaturezas() {
		return naturezas;
	}

	public void setNaturezas(String naturezas) {
		this.naturezas = naturezas;
	}

	public String getZona() {
		return zona;
	}

	public void setZona(String zona) {
		this.zona = zona;
	}

	public String getQuadra() {
		return quadra;
	}

	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	public String getLote() {
		return lote;
	}

	public void setLote(String lote) {
		this.lote = lote;
	}

	public String getAtividades() {
		return atividades;
	}

	public void setAtividades(String atividades) {
		this.atividades = atividades;
	}
}
