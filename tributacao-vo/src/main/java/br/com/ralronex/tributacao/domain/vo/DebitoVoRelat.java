package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Flat row for a debt report. Every field is plain data set by the caller, and nothing here
 * derives one value from another. In particular, total is never recomputed from valorOriginal,
 * juros, multa, correcao or desconto, so keeping them consistent is up to whoever fills the row.
 */
public class DebitoVoRelat implements Serializable {

	/**
	 * Fixed at 1, so serialized rows still load after fields change.
	 */
	private static final long serialVersionUID = 1L;
	private BigDecimal correcao;
	private Date dataVencimento;
	private Date dataPagamento;
	private BigDecimal desconto;
	private Integer diasAtraso;
	private BigDecimal juros;
	private BigDecimal multa;
	private String nome;
	private Long parcela;
	private String quadra;
	private BigDecimal total;
	private String unidade;
	private BigDecimal valorOriginal;
	/**
	 * Areas are Float rather than BigDecimal, so they carry binary floating-point rounding; a
	 * value such as 0.1 is not stored exactly.
	 */
	private Float areaLote;
	private Float areaTotalConstruida;
	private String lote;
	private String atividadePrincipal;
	private String isencao;
	private Long situacao;
	private String enderecoCompleto;
	private String cnpjCpf;
	private String enderecoImovel;
	private Long protestado;

	private Long anoDivida;
	private String divida;
	private String subDivida;
	private String cadastro;
	private Long tipoCadastro;

	/**
	 * @return the enderecoCompleto
	 */
	public String getEnderecoCompleto() {
		return enderecoCompleto;
	}

	/**
	 * @param enderecoCompleto
	 *            the enderecoCompleto to set
	 */
	public void setEnderecoCompleto(String enderecoCompleto) {
		this.enderecoCompleto = enderecoCompleto;
	}

	/**
	 * @return the correcao
	 */
	public BigDecimal getCorrecao() {
		return correcao;
	}

	/**
	 * @param correcao
	 *            the correcao to set
	 */
	public void setCorrecao(BigDecimal correcao) {
		this.correcao = correcao;
	}

	/**
	 * @return the dataVencimento
	 */
	public Date getDataVencimento() {
		return dataVencimento;
	}

	/**
	 * @param dataVencimento
	 *            the dataVencimento to set
	 */
	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * @return the dataPagamento
	 */
	public Date getDataPagamento() {
		return dataPagamento;
	}

	/**
	 * @param dataPagamento
	 *            the dataPagamento to set
	 */
	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * @return the desconto
	 */
	public BigDecimal getDesconto() {
		return desconto;
	}

	/**
	 * @param desconto
	 *            the desconto to set
	 */
	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	/**
	 * @return the diasAtraso
	 */
	public Integer getDiasAtraso() {
		return diasAtraso;
	}

	/**
	 * @param diasAtraso
	 *            the diasAtraso to set
	 */
	public void setDiasAtraso(Integer diasAtraso) {
		// The value is stored first and then clamped: a negative count becomes 0 (-5 becomes 0, 12
		// stays 12), so getDiasAtraso never returns a negative number.
		this.diasAtraso = diasAtraso;

		// A null argument is stored as null and left unclamped.
		if (this.diasAtraso != null && this.diasAtraso < 0) {
			this.diasAtraso = 0;
		}
	}

	/**
	 * @return the juros
	 */
	public BigDecimal getJuros() {
		return juros;
	}

	/**
	 * @param juros
	 *            the juros to set
	 */
	public void setJuros(BigDecimal juros) {
		this.juros = juros;
	}

	/**
	 * @return the multa
	 */
	public BigDecimal getMulta() {
		return multa;
	}

	/**
	 * @param multa
	 *            the multa to set
	 */
	public void setMulta(BigDecimal multa) {
		this.multa = multa;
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
	 * @return the quadra
	 */
	public String getQuadra() {
		return quadra;
	}

	/**
	 * @param quadra
	 *            the quadra to set
	 */
	public void setQuadra(String quadra) {
		this.quadra = quadra;
	}

	/**
	 * @return the total
	 */
	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * @return the unidade
	 */
	public String getUnidade() {
		return unidade;
	}

	/**
	 * @param unidade
	 *            the unidade to set
	 */
	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	/**
	 * @return the valorOriginal
	 */
	public BigDecimal getValorOriginal() {
		return valorOriginal;
	}

	/**
	 * @param valorOriginal
	 *            the valorOriginal to set
	 */
	public void setValorOriginal(BigDecimal valorOriginal) {
		this.valorOriginal = valorOriginal;
	}

	/**
	 * @return the areaLote
	 */
	public Float getAreaLote() {
		return areaLote;
	}

	/**
	 * @param areaLote
	 *            the areaLote to set
	 */
	public void setAreaLote(Float areaLote) {
		this.areaLote = areaLote;
	}

	/**
	 * @return the areaTotalConstruida
	 */
	public Float getAreaTotalConstruida() {
		return areaTotalConstruida;
	}

	/**
	 * @param areaTotalConstruida
	 *            the areaTotalConstruida to set
	 */
	public void setAreaTotalConstruida(Float areaTotalConstruida) {
		this.areaTotalConstruida = areaTotalConstruida;
	}

	/**
	 * @return the lote
	 */
	public String getLote() {
		return lote;
	}

	/**
	 * @param lote
	 *            the lote to set
	 */
	public void setLote(String lote) {
		this.lote = lote;
	}

	/**
	 * @return the atividadePrincipal
	 */
	public String getAtividadePrincipal() {
		return atividadePrincipal;
	}

	/**
	 * @param atividadePrincipal
	 *            the atividadePrincipal to set
	 */
	public void setAtividadePrincipal(String atividadePrincipal) {
		this.atividadePrincipal = atividadePrincipal;
	}

	/**
	 * @return the isencao
	 */
	public String getIsencao() {
		return isencao;
	}

	/**
	 * @param isencao
	 *            the isencao to set
	 */
	public void setIsencao(String isencao) {
		this.isencao = isencao;
	}

	/**
	 * @return the situacao
	 */
	public Long getSituacao() {
		return situacao;
	}

	/**
	 * @param situacao
	 *            the situacao to set
	 */
	public void setSituacao(Long situacao) {
		this.situacao = situacao;
	}

	/**
	 * @return the anoDivida
	 */
	public Long getAnoDivida() {
		return anoDivida;
	}

	/**
	 * @param anoDivida
	 *            the anoDivida to set
	 */
	public void setAnoDivida(Long anoDivida) {
		this.anoDivida = anoDivida;
	}

	/**
	 * @return the divida
	 */
	public String getDivida() {
		return divida;
	}

	/**
	 * @param divida
	 *            the divida to set
	 */
	public void setDivida(String divida) {
		this.divida = divida;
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
	 * @return the cadastro
	 */
	public String getCadastro() {
		return cadastro;
	}

	/**
	 * @param cadastro
	 *            the cadastro to set
	 */
	public void setCadastro(String cadastro) {
		this.cadastro = cadastro;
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
	 * @return the cnpjCpf
	 */
	public String getCnpjCpf() {
		return cnpjCpf;
	}

	/**
	 * @param cnpjCpf
	 *            the cnpjCpf to set
	 */
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	/**
	 * @return the enderecoImovel
	 */
	public String getEnderecoImovel() {
		return enderecoImovel;
	}

	/**
	 * @param enderecoImovel
	 *            the enderecoImovel to set
	 */
	public void setEnderecoImovel(String enderecoImovel) {
		this.enderecoImovel = enderecoImovel;
	}

	/**
	 * @return the protestado
	 */
	public Long getProtestado() {
		return protestado;
	}

	/**
	 * @param protestado the protestado to set
	 */
	public void setProtestado(Long protestado) {
		this.protestado = protestado;
	}

}
