/*
 * Request bean holding a userKey, the Integer keys exercicio, tipoCadastro, cadastroGeral and
 * guiaRecolhimento, a receita String, four Double amounts, a Date dataVencimento, three more
 * Strings and solicitacaoAlvara. Every field is a boxed type or a reference, so anything not set
 * stays null, and with Jackson's default inclusion it is written as null. Property names come from
 * the getters, since no Jackson annotation is present.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import java.util.Date;

public class GeraDebitoEnvio {

	/**
	 * Every Envio class in this package except ListaDebitoEnvio carries a userKey String like this
	 * one.
	 */
	private String userKey;
	
	private Integer exercicio;
	private Integer tipoCadastro;
	private Integer cadastroGeral;
	private Integer guiaRecolhimento;
	private String receita;
	/**
	 * Kept as four independent Double values; this class neither sums nor validates them.
	 */
	private Double valorPrincipal;
	private Double valorJuros;
	private Double valorMulta;
	private Double valorCorrecao;
	/**
	 * A java.util.Date carries an instant, not a calendar day; Jackson's default writes it as
	 * epoch milliseconds unless the mapper sets a date format.
	 */
	private Date dataVencimento;
	private String telaOrigemDebito;
	private String cnpjCpf;
	private String observacao;
	
	/**
	 * Present only in this class, where GeraDebitoWebEnvio has parcelas instead.
	 */
	private Integer solicitacaoAlvara;

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}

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

	public Integer getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Integer guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public String getReceita() {
		return receita;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public Double getValorPrincipal() {
		return valorPrincipal;
	}

	public void setValorPrincipal(Double valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public Double getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(Double valorMulta) {
		this.valorMulta = valorMulta;
	}

	public Double getValorCorrecao() {
		return valorCorrecao;
	}

	public void setValorCorrecao(Double valorCorrecao) {
		this.valorCorrecao = valorCorrecao;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getTelaOrigemDebito() {
		return telaOrigemDebito;
	}

	public void setTelaOrigemDebito(String telaOrigemDebito) {
		this.telaOrigemDebito = telaOrigemDebito;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Integer getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(Integer solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
}
