/*
 * Mutable holder for one debt entry. It keeps identifying codes, the debt year and descriptions,
 * an amount, the payment options offered, the option chosen and a marked flag. Every field starts
 * as null and is set through plain setters with no validation or cross-checks. toString reports
 * only part of the state. The class does not implement Serializable, unlike the other value
 * objects in this package.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.math.BigDecimal;
import java.util.List;

public class DebitoCarneVO {
	
	private Long entidade;
	private Long tipoCadastro;
	private String cadastroGeral;
	private Long pessoa;
	private Long anoDivida;
	private String divida;
	private String subdivida;
	private String descricaoDivida;
	private String nome;
	private BigDecimal valor;
	/**
	 * Held apart from formasPagamento, and the setter does not check that the chosen option is one
	 * of the listed ones.
	 */
	private FormaPagamentoVO formaPagamentoSelecionada;
	/**
	 * The setter stores the caller's list reference as given, so later changes to that list show
	 * up here.
	 */
	private List<FormaPagamentoVO> formasPagamento;
	/**
	 * Wrapper Boolean, so it has three states. A null here is neither true nor false.
	 */
	private Boolean marcado;
	
	public Long getEntidade() {
		return entidade;
	}
	
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}
	
	public Long getTipoCadastro() {
		return tipoCadastro;
	}
	
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}
	
	public String getCadastroGeral() {
		return cadastroGeral;
	}
	public void setCadastroGeral(String cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	public Long getPessoa() {
		return pessoa;
	}
	public void setPessoa(Long pessoa) {
		this.pessoa = pessoa;
	}
	public Long getAnoDivida() {
		return anoDivida;
	}
	public void setAnoDivida(Long anoDivida) {
		this.anoDivida = anoDivida;
	}
	public String getDivida() {
		return divida;
	}
	public void setDivida(String divida) {
		this.divida = divida;
	}
	public String getSubdivida() {
		return subdivida;
	}
	public void setSubdivida(String subdivida) {
		this.subdivida = subdivida;
	}
	public String getDescricaoDivida() {
		return descricaoDivida;
	}
	public void setDescricaoDivida(String descricaoDivida) {
		this.descricaoDivida = descricaoDivida;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public List<FormaPagamentoVO> getFormasPagamento() {
		return formasPagamento;
	}

	public void setFormasPagamento(List<FormaPagamentoVO> formasPagamento) {
		this.formasPagamento = formasPagamento;
	}

	public FormaPagamentoVO getFormaPagamentoSelecionada() {
		return formaPagamentoSelecionada;
	}

	public void setFormaPagamentoSelecionada(FormaPagamentoVO formaPagamentoSelecionada) {
		this.formaPagamentoSelecionada = formaPagamentoSelecionada;
	}

	public Boolean getMarcado() {
		return marcado;
	}

	public void setMarcado(Boolean marcado) {
		this.marcado = marcado;
	}
	

	/**
	 * Leaves out entidade, pessoa, formaPagamentoSelecionada and marcado. The payment list is
	 * printed through the list's own toString, which prints each element in turn, and null fields
	 * print as "null".
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DebitoCarneVO [tipoCadastro=");
		builder.append(tipoCadastro);
		builder.append(", cadastroGeral=");
		builder.append(cadastroGeral);
		builder.append(", anoDivida=");
		builder.append(anoDivida);
		builder.append(", divida=");
		builder.append(divida);
		builder.append(", subdivida=");
		builder.append(subdivida);
		builder.append(", descricaoDivida=");
		builder.append(descricaoDivida);
		builder.append(", nome=");
		builder.append(nome);
		builder.append(", valor=");
		builder.append(valor);
		builder.append(", formasPagamento=");
		builder.append(formasPagamento);
		builder.append("]");
		return builder.toString();
	}

}
