/*
 * Request bean with the same userKey, Integer keys, receita, Double amounts, dataVencimento and
 * text fields as GeraDebitoEnvio, plus receitaLista and an Integer parcelas in place of
 * solicitacaoAlvara. Every field is boxed or a reference, so unset ones stay null and Jackson
 * writes them as null by default. Property names come from the getters, since no Jackson
 * annotation is present.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import java.util.Date;

public class GeraDebitoWebEnvio {

	/**
	 * Same userKey String as the other Envio beans.
	 */
	private String userKey;
	
	private Integer exercicio;
	private Integer tipoCadastro;
	private Integer cadastroGeral;
	private Integer guiaRecolhimento;
	/**
	 * Held next to receita as a separate String; the class does not relate the two, so setting one
	 * leaves the other unchanged.
	 */
	private String receitaLista;
	private String receita;
	/**
	 * Independent Double amounts with no sum or check applied in this class.
	 */
	private Double valorPrincipal;
	private Double valorJuros;
	private Double valorMulta;
	private Double valorCorrecao;
	/**
	 * Serialized by Jackson as epoch milliseconds by default; a date format configured on the
	 * mapper changes that.
	 */
	private Date dataVencimento;
	private String telaOrigemDebito;
	private String cnpjCpf;
	private String observacao;
	
	/**
	 * Declared as Integer here, whereas the Parcelas property of DebitoCarne uses the Parcelas
	 * type.
	 */
	private Integer parcelas;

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

	public String getReceitaLista() {
		return receitaLista;
	}

	public void setReceitaLista(String receitaLista) {
		this.receitaLista = receitaLista;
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

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}
}
