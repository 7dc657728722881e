/*
 * Maps each row of TRIBVIEWDEBITO to one object whose fields hold codes, names, dates and amounts.
 * The persistence provider fills these fields, and callers read them back through the getters.
 * Because @Id sits on a field, JPA uses field access: the provider reads and writes the fields
 * directly. So the getters and setters are not called on load, and any logic added to them would
 * not run then. No method here computes anything; each getter returns its field as loaded.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Read-only mapping of the TRIBVIEWDEBITO view. Every field maps by name to a plain column, and
 * there are no associations. Equals is not overridden, so two instances match only when they are
 * the same object.
 */
@Entity(name = "ViewDebito")
@Table(name = "TRIBVIEWDEBITO")
public class ViewDebito implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is a String, unlike the numeric identifiers below.
	 */
	@Id
	private String id;
	/**
	 * Wrapper types are used, so any column may come back null. Unboxing a null into a primitive
	 * throws NullPointerException.
	 */
	private Long tipoCadastro;
	private Long cadastroGeral;
	private String descricaoGuia;
	private Long exercicio;
	private Long guiaRecolhimento;
	private Long subDivida;
	private String nome;
	private Long parcela;
	private Long situacaoLegal;
	private String descricaoSituacao;
	private String situacaoSigla;
	private Long tipoSituacaoParcela;
	/**
	 * Amounts are BigDecimal so values stay exact decimals. Each one may still be null.
	 */
	private BigDecimal valorReceita;
	private Date dataLancamento;
	private Date dataVencimento;
	private Long formaCorrecao;
	private String tipoGuiaRecolhimento;
	private Date dataPagamento;
	/**
	 * Compare these amounts with compareTo rather than equals, because BigDecimal.equals also
	 * checks scale, so 10.0 and 10.00 are not equal under it.
	 */
	private BigDecimal valorPrincipal;
	private BigDecimal valorJuros;
	private BigDecimal valorMulta;
	private BigDecimal valorCorrecao;
	private BigDecimal valorDesconto;
	private BigDecimal valorPago;
	
	

	public String getId() {
		return id;
	}

	/**
	 * JPA does not permit changing the primary key of a managed entity, so set id only on an
	 * instance that is not attached to a persistence context.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Compare Long values with equals, since == compares boxed references, and two Long objects
	 * holding 1000 need not be the same instance.
	 */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public String getDescricaoGuia() {
		return descricaoGuia;
	}

	public void setDescricaoGuia(String descricaoGuia) {
		this.descricaoGuia = descricaoGuia;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Long getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Long guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public Long getSubDivida() {
		return subDivida;
	}

	public void setSubDivida(Long subDivida) {
		this.subDivida = subDivida;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Long getParcela() {
		return parcela;
	}

	public void setParcela(Long parcela) {
		this.parcela = parcela;
	}

	public Long getSituacaoLegal() {
		return situacaoLegal;
	}

	public void setSituacaoLegal(Long situacaoLegal) {
		this.situacaoLegal = situacaoLegal;
	}

	public String getDescricaoSituacao() {
		return descricaoSituacao;
	}

	public void setDescricaoSituacao(String descricaoSituacao) {
		this.descricaoSituacao = descricaoSituacao;
	}

	public String getSituacaoSigla() {
		return situacaoSigla;
	}

	public void setSituacaoSigla(String situacaoSigla) {
		this.situacaoSigla = situacaoSigla;
	}

	public Long getTipoSituacaoParcela() {
		return tipoSituacaoParcela;
	}

	public void setTipoSituacaoParcela(Long tipoSituacaoParcela) {
		this.tipoSituacaoParcela = tipoSituacaoParcela;
	}

	public BigDecimal getValorReceita() {
		return valorReceita;
	}

	public void setValorReceita(BigDecimal valorReceita) {
		this.valorReceita = valorReceita;
	}

	/**
	 * Returns the same mutable Date held in the field, so changing it through the returned
	 * reference changes this object's value. The date setters likewise keep the caller's instance.
	 */
	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public Long getFormaCorrecao() {
		return formaCorrecao;
	}

	public void setFormaCorrecao(Long formaCorrecao) {
		this.formaCorrecao = formaCorrecao;
	}

	public String getTipoGuiaRecolhimento() {
		return tipoGuiaRecolhimento;
	}

	public void setTipoGuiaRecolhimento(String tipoGuiaRecolhimento) {
		this.tipoGuiaRecolhimento = tipoGuiaRecolhimento;
	}

	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	public BigDecimal getValorPrincipal() {
		return valorPrincipal;
	}

	public void setValorPrincipal(BigDecimal valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

	public BigDecimal getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(BigDecimal valorJuros) {
		this.valorJuros = valorJuros;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public BigDecimal getValorCorrecao() {
		return valorCorrecao;
	}

	public void setValorCorrecao(BigDecimal valorCorrecao) {
		this.valorCorrecao = valorCorrecao;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * Nothing here derives the paid amount from the principal, juros, multa, correcao or desconto
	 * fields; each value is read exactly as the view supplies it.
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

}
