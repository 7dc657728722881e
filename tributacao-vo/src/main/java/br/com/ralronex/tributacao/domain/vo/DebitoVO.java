package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for one debt installment, keyed by exercicio, guiaRecolhimento, subDivida and
 * parcela. Its natural order runs descending on those four keys. equals is not overridden, so two
 * instances with the same keys compare as 0 but are not equal, and a TreeSet or TreeMap keyed on
 * this class keeps only one of them.
 */
public class DebitoVO implements Serializable, Cloneable, Comparable<DebitoVO> {

	/**
	 * Fixed at 1, so serialized instances still load after fields are added or removed. Keep it
	 * unchanged unless old streams must be refused.
	 */
	private static final long serialVersionUID = 1L;

	private Long tipoCadastro;
	private String cadastroGeral;
	private String descricaoGuia;
	private String descricaoSituacao;
	private Boolean emiteBloqueto;
	private Integer entidade;
	private Long exercicio;
	private String guiaRecolhimento;
	private Long guiaRecolhimentoAise;
	private String subDivida;
	private Long subDividaAise;
	private String nome;
	private Long parcela;
	private Integer pessoa;
	private String situacao;
	private BigDecimal valor;
	private String vencimento;
	private Boolean marcado;
	private BigDecimal valorOriginal;
	private BigDecimal valorDesconto;
	private BigDecimal valorMulta;
	private BigDecimal valorJuros;
	private BigDecimal valorCorrecao;
	private Date dataOrigem;
	private Long idCorrecao;
	private Long situacaoParcela;
	private Long tipoSituacaoParcela;
	private String tipoGuia;
	private String formaPagamento;
	private Date dataPagamento;
	private BigDecimal valorPrincipal;
	private BigDecimal valorPago;
	private String pagamento;
	private Long protestado;
	private Boolean debitoBaixado;
	private Boolean permiteCancelarDMS;
	private String bloqueioProtesto;
	private Long inscricaoMunicipal;

	private String dataLancamento;

	/**
	 * Copies only the identifying and descriptive fields. All amounts, parcela and tipoGuia stay
	 * null, so calculaValorTotal, compareTo and getTipoGuia throw NullPointerException on the
	 * result until those are set. A null debitoCarneVO also throws.
	 */
	public static DebitoVO newFrom(DebitoCarneVO debitoCarneVO) {
		DebitoVO debitoVO = new DebitoVO();

		debitoVO.setTipoCadastro(debitoCarneVO.getTipoCadastro());
		debitoVO.setCadastroGeral(debitoCarneVO.getCadastroGeral());
		debitoVO.setExercicio(debitoCarneVO.getAnoDivida());
		debitoVO.setGuiaRecolhimento(debitoCarneVO.getDivida());
		debitoVO.setSubDivida(debitoCarneVO.getSubdivida());
		debitoVO.setDescricaoGuia(debitoCarneVO.getDescricaoDivida());
		debitoVO.setNome(debitoCarneVO.getNome());

		return debitoVO;
	}
	
	/**
	 * valor = valorOriginal - valorDesconto + valorJuros + valorMulta + valorCorrecao, e.g. 100.00
	 * - 10.00 + 2.50 + 2.00 + 1.50 = 96.00. All five must be non-null or this throws
	 * NullPointerException. There is no rounding: the result takes the largest scale among the
	 * operands. Any valor set earlier is overwritten.
	 */
	public void calculaValorTotal() {
		setValor(valorOriginal.subtract(valorDesconto).add(valorJuros).add(valorMulta).add(valorCorrecao));
	}

	/**
	 * @return the cadastroGeral
	 */
	public String getCadastroGeral() {
		return cadastroGeral;
	}

	/**
	 * @param cadastroGeral
	 *            the cadastroGeral to set
	 */
	public void setCadastroGeral(String cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	/**
	 * @return the descricaoGuia
	 */
	public String getDescricaoGuia() {
		return descricaoGuia;
	}

	/**
	 * @param descricaoGuia
	 *            the descricaoGuia to set
	 */
	public void setDescricaoGuia(String descricaoGuia) {
		this.descricaoGuia = descricaoGuia;
	}

	/**
	 * @return the descricaoSituacao
	 */
	public String getDescricaoSituacao() {
		return descricaoSituacao;
	}

	/**
	 * @param descricaoSituacao
	 *            the descricaoSituacao to set
	 */
	public void setDescricaoSituacao(String descricaoSituacao) {
		this.descricaoSituacao = descricaoSituacao;
	}

	/**
	 * @return the emiteBloqueto
	 */
	public Boolean getEmiteBloqueto() {
		return emiteBloqueto;
	}

	/**
	 * @param emiteBloqueto
	 *            the emiteBloqueto to set
	 */
	public void setEmiteBloqueto(Boolean emiteBloqueto) {
		this.emiteBloqueto = emiteBloqueto;
	}

	/**
	 * @return the entidade
	 */
	public Integer getEntidade() {
		return entidade;
	}

	/**
	 * @param entidade
	 *            the entidade to set
	 */
	public void setEntidade(Integer entidade) {
		this.entidade = entidade;
	}

	/**
	 * @return the exercicio
	 */
	public Long getExercicio() {
		return exercicio;
	}

	/**
	 * @param exercicio
	 *            the exercicio to set
	 */
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	/**
	 * @return the guiaRecolhimento
	 */
	public String getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	/**
	 * @param guiaRecolhimento
	 *            the guiaRecolhimento to set
	 */
	public void setGuiaRecolhimento(String guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	/**
	 * @return the guiaRecolhimentoAise
	 */
	public Long getGuiaRecolhimentoAise() {
		return guiaRecolhimentoAise;
	}

	/**
	 * @param guiaRecolhimentoAise
	 *            the guiaRecolhimentoAise to set
	 */
	public void setGuiaRecolhimentoAise(Long guiaRecolhimentoAise) {
		// Also rewrites guiaRecolhimento as the decimal text of the number (4521 becomes "4521").
		// Whichever of the two setters runs last decides guiaRecolhimento, and with it compareTo
		// and toString.
		this.guiaRecolhimentoAise = guiaRecolhimentoAise;

		// Runs after the field is stored, so a null argument leaves guiaRecolhimentoAise null,
		// keeps the old guiaRecolhimento and throws NullPointerException.
		this.guiaRecolhimento = guiaRecolhimentoAise.toString();
	}

	/**
	 * @return the marcado
	 */
	public Boolean getMarcado() {
		return marcado;
	}

	/**
	 * @param marcado
	 *            the marcado to set
	 */
	public void setMarcado(Boolean marcado) {
		this.marcado = marcado;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the parcela
	 */
	public Long getParcela() {
		return parcela;
	}

	/**
	 * @param parcela
	 *            the parcela to set
	 */
	public void setParcela(Long parcela) {
		this.parcela = parcela;
	}

	/**
	 * @return the pessoa
	 */
	public Integer getPessoa() {
		return pessoa;
	}

	/**
	 * @param pessoa
	 *            the pessoa to set
	 */
	public void setPessoa(Integer pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * @return the situacao
	 */
	public String getSituacao() {
		return situacao;
	}

	/**
	 * @param situacao
	 *            the situacao to set
	 */
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	/**
	 * @return the subDivida
	 */
	public String getSubDivida() {
		return subDivida;
	}

	/**
	 * @param subDivida
	 *            the subDivida to set
	 */
	public void setSubDivida(String subDivida) {
		this.subDivida = subDivida;
	}

	/**
	 * @return the subDividaAise
	 */
	public Long getSubDividaAise() {
		return subDividaAise;
	}

	/**
	 * @param subDividaAise
	 *            the subDividaAise to set
	 */
	public void setSubDividaAise(Long subDividaAise) {
		// Also rewrites subDivida as the decimal text of the number, so the later of setSubDivida
		// and this setter wins.
		this.subDividaAise = subDividaAise;

		// A null argument is stored in subDividaAise, then throws NullPointerException here,
		// leaving subDivida unchanged.
		this.subDivida = subDividaAise.toString();
	}

	/**
	 * @return the tipoCadastro
	 */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	/**
	 * @param tipoCadastro
	 *            the tipoCadastro to set
	 */
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	/**
	 * Valor total do débito
	 * 
	 * @return the valor
	 */
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * @param valor
	 *            the valor to set
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * @return the vencimento
	 */
	public String getVencimento() {
		return vencimento;
	}

	/**
	 * @param vencimento
	 *            the vencimento to set
	 */
	public void setVencimento(String vencimento) {
		this.vencimento = vencimento;
	}

	/**
	 * @return the valorDesconto
	 */
	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	/**
	 * @param valorDesconto
	 *            the valorDesconto to set
	 */
	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * @return the valorMulta
	 */
	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	/**
	 * @param valorMulta
	 *            the valorMulta to set
	 */
	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	/**
	 * @return the valorJuros
	 */
	public BigDecimal getValorJuros() {
		return valorJuros;
	}

	/**
	 * @param valorJuros
	 *            the valorJuros to set
	 */
	public void setValorJuros(BigDecimal valorJuros) {
		this.valorJuros = valorJuros;
	}

	/**
	 * @return the valorCorrecao
	 */
	public BigDecimal getValorCorrecao() {
		return valorCorrecao;
	}

	/**
	 * @param valorCorrecao
	 *            the valorCorrecao to set
	 */
	public void setValorCorrecao(BigDecimal valorCorrecao) {
		this.valorCorrecao = valorCorrecao;
	}

	/**
	 * @return the dataOrigem
	 */
	public Date getDataOrigem() {
		return dataOrigem;
	}

	/**
	 * @param dataOrigem
	 *            the dataOrigem to set
	 */
	public void setDataOrigem(Date dataOrigem) {
		this.dataOrigem = dataOrigem;
	}

	/**
	 * @return Id da correcao
	 */
	public Long getIdCorrecao() {
		return idCorrecao;
	}

	/**
	 * @param idCorrecao
	 */
	public void setIdCorrecao(Long idCorrecao) {
		this.idCorrecao = idCorrecao;
	}

	/**
	 * @return id da situacao da parcela
	 */
	public Long getSituacaoParcela() {
		return situacaoParcela;
	}

	/**
	 * @param situacaoParcela
	 */
	public void setSituacaoParcela(Long situacaoParcela) {
		this.situacaoParcela = situacaoParcela;
	}

	/**
	 * @return the tipoSituacaoParcela
	 */
	public Long getTipoSituacaoParcela() {
		return tipoSituacaoParcela;
	}

	/**
	 * @param tipoSituacaoParcela
	 *            the tipoSituacaoParcela to set
	 */
	public void setTipoSituacaoParcela(Long tipoSituacaoParcela) {
		this.tipoSituacaoParcela = tipoSituacaoParcela;
	}

	/**
	 * @return the valorOriginal
	 */
	public BigDecimal getValorOriginal() {
		return valorOriginal;
	}

	/**
	 * Prints the keys as exercicio/guia/subdivida/parcela, e.g. "Debito: 2023/4521/1/3 - Valor:
	 * ...". Null fields print as "null" instead of throwing.
	 */
	public String toString() {
		return "Debito: " + exercicio + "/" + guiaRecolhimento + "/" + subDivida + "/" + parcela + " - Valor: "
				+ valor + " ValorJuros: " + valorJuros + " ValorMulta: " + valorMulta + " ValorCorrecao:"
				+ valorCorrecao + " ValorDesconto:" + valorDesconto;
	}

	/**
	 * @param valorOriginal
	 *            the valorOriginal to set
	 */
	public void setValorOriginal(BigDecimal valorOriginal) {
		this.valorOriginal = valorOriginal;
	}

	/**
	 * Unlike the other getters, a missing tipoGuia is an error. Instead of returning null, this
	 * throws NullPointerException with a message naming guiaRecolhimento. Code that only needs to
	 * test whether tipoGuia is present cannot use this getter. clone reads the field directly and
	 * never throws.
	 */
	public String getTipoGuia() throws NullPointerException {
		if (this.tipoGuia == null) {
			throw new NullPointerException(
					"N\u00e3o existe informa\u00e7\u00e3o v\u00e1lida no campo Tipo Guia para a guia de recolhimento " + this.guiaRecolhimento + ". Favor entrar em contato com a tributa\u00e7\u00e3o.");
		}
		return tipoGuia;
	}

	public void setTipoGuia(String tipoGuia) {
		this.tipoGuia = tipoGuia;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * @return the valorPrincipal
	 */
	public BigDecimal getValorPrincipal() {
		return valorPrincipal;
	}

	/**
	 * @param valorPrincipal
	 *            the valorPrincipal to set
	 */
	public void setValorPrincipal(BigDecimal valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

	/**
	 * @return the valorPago
	 */
	public BigDecimal getValorPago() {
		return valorPago;
	}

	/**
	 * @param valorPago
	 *            the valorPago to set
	 */
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	/**
	 * @return the pagamento
	 */
	public String getPagamento() {
		return pagamento;
	}

	/**
	 * @param pagamento
	 *            the pagamento to set
	 */
	public void setPagamento(String pagamento) {
		this.pagamento = pagamento;
	}

	/**
	 * @return the protestado
	 */
	public Long getProtestado() {
		return protestado;
	}

	/**
	 * @param protestado
	 *            the protestado to set
	 */
	public void setProtestado(Long protestado) {
		this.protestado = protestado;
	}

	/**
	 * @return the debitoBaixado
	 */
	public Boolean getDebitoBaixado() {
		return debitoBaixado;
	}

	/**
	 * @param debitoBaixado
	 *            the debitoBaixado to set
	 */
	public void setDebitoBaixado(Boolean debitoBaixado) {
		this.debitoBaixado = debitoBaixado;
	}

	/**
	 * @return the permiteCancelarDMS
	 */
	public Boolean getPermiteCancelarDMS() {
		return permiteCancelarDMS;
	}

	/**
	 * @param permiteCancelarDMS
	 *            the permiteCancelarDMS to set
	 */
	public void setPermiteCancelarDMS(Boolean permiteCancelarDMS) {
		this.permiteCancelarDMS = permiteCancelarDMS;
	}

	/**
	 * @return the bloqueioProtesto
	 */
	public String getBloqueioProtesto() {
		return bloqueioProtesto;
	}

	/**
	 * @param bloqueioProtesto
	 *            the bloqueioProtesto to set
	 */
	public void setBloqueioProtesto(String bloqueioProtesto) {
		this.bloqueioProtesto = bloqueioProtesto;
	}

	/**
	 * @return the inscricaoMunicipal
	 */
	public Long getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	/**
	 * @param inscricaoMunicipal
	 *            the inscricaoMunicipal to set
	 */
	public void setInscricaoMunicipal(Long inscricaoMunicipal) {
		// Also rewrites cadastroGeral as the decimal text of the number, so the later of
		// setCadastroGeral and this setter wins.
		this.inscricaoMunicipal = inscricaoMunicipal;

		// A null argument is stored in inscricaoMunicipal, then throws NullPointerException here,
		// leaving cadastroGeral unchanged.
		this.cadastroGeral = inscricaoMunicipal.toString();
	}

	/**
	 * @return the dataLancamento
	 */
	public String getDataLancamento() {
		return dataLancamento;
	}

	/**
	 * @param dataLancamento
	 *            the dataLancamento to set
	 */
	public void setDataLancamento(String dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	/**
	 * super.clone already copies every field, including ones not listed below such as
	 * guiaRecolhimentoAise and inscricaoMunicipal, so the copy holds the same values as the
	 * original. The copy is shallow: dataOrigem and dataPagamento are the same Date objects, so
	 * mutating one changes both. The BigDecimal, String, Long and Boolean values are immutable, so
	 * sharing them has no effect.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object cObject = super.clone();

		if (cObject instanceof DebitoVO) {
			DebitoVO cDebito = (DebitoVO) cObject;
			cDebito.tipoCadastro = this.tipoCadastro;
			cDebito.cadastroGeral = this.cadastroGeral;
			cDebito.descricaoGuia = this.descricaoGuia;
			cDebito.descricaoSituacao = this.descricaoSituacao;
			cDebito.emiteBloqueto = this.emiteBloqueto;
			cDebito.entidade = this.entidade;
			cDebito.exercicio = this.exercicio;
			cDebito.guiaRecolhimento = this.guiaRecolhimento;
			cDebito.subDivida = this.subDivida;
			cDebito.nome = this.nome;
			cDebito.parcela = this.parcela;
			cDebito.pessoa = this.pessoa;
			cDebito.situacao = this.situacao;
			cDebito.valor = this.valor;
			cDebito.vencimento = this.vencimento;
			cDebito.marcado = this.marcado;
			cDebito.valorOriginal = this.valorOriginal;
			cDebito.valorDesconto = this.valorDesconto;
			cDebito.valorMulta = this.valorMulta;
			cDebito.valorJuros = this.valorJuros;
			cDebito.valorCorrecao = this.valorCorrecao;
			cDebito.dataOrigem = this.dataOrigem;
			cDebito.idCorrecao = this.idCorrecao;
			cDebito.situacaoParcela = this.situacaoParcela;
			cDebito.tipoGuia = this.tipoGuia;
			cDebito.formaPagamento = this.formaPagamento;
			cDebito.dataPagamento = this.dataPagamento;
			cDebito.valorPago = this.valorPago;
			cDebito.valorPrincipal = this.valorPrincipal;
			cDebito.pagamento = this.pagamento;
			cDebito.protestado = this.protestado;
			cDebito.debitoBaixado = this.debitoBaixado;
		}

		return cObject;
	}

	/**
	 * Ordena os debitos de forma decrescente por exercicio, guia, subdivida e
	 * parcela
	 */
	public int compareTo(DebitoVO compareVo) {

		// Ordernar Por Exercio
		int compareExercio = compareVo.getExercicio().compareTo(this.exercicio);
		// Every step compares the argument to this, which reverses the natural order: exercicio
		// 2023 sorts before 2022. A null argument, or a null key in either object at the step
		// reached, throws NullPointerException.
		if (compareExercio == 0) {
			// Ordernar Por Guia
			int compareGuia = compareVo.getGuiaRecolhimento().compareTo(this.guiaRecolhimento);
			// guiaRecolhimento and subDivida are Strings and compare lexically, not numerically.
			// In this descending order "9" sorts before "10", because '9' is greater than '1'.
			if (compareGuia == 0) {
				// Ordernar por SubDivida
				int compareSubdivida = compareVo.getSubDivida().compareTo(this.subDivida);
				// parcela decides only when the first three keys match. Equal parcela returns 0,
				// meaning the same position.
				if (compareSubdivida == 0) {
					// Ordernar por parcela
					return compareVo.getParcela().compareTo(this.getParcela());
				} else {
					return compareSubdivida;
				}
			} else {
				return compareGuia;
			}
		}

		// Reached only when exercicio differs, so the year dominates every other key.
		return compareExercio;
	}
}
