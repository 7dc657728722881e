/*
 * JPA entity for table TRIBDASUNICO: one DAS declaration with header data, an apuração month and
 * year, and an eagerly loaded list of monthly values. getCompetencias is the view the other
 * methods build on: it narrows the stored list to entries of the apuração year under the ISS
 * register. somarReceitasTotaisAno sums that view, possuiFaturamentoEnquadranteSimplesMunicipal
 * tests the sum against a fixed ceiling, and getValorReceita picks one month from it. The static
 * somaRpa sums rpa across several declarations.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.type.elodate.EloDate;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.BinaryOperator;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity(name = "DasUnico")
@Table(name = "TRIBDASUNICO")
public class DasUnicoEntity implements EntityDef {

	private static final long serialVersionUID = 7528245147964148880L;

	/**
	 * Inclusive ceiling: a yearly sum of exactly 360000.00 still qualifies.
	 */
	private static final BigDecimal FATURAMENTO_MAXIMO_SIMPLES_MUNICIPAL = new BigDecimal("360000.00");
	/**
	 * Compared as a string, so the leading zero is significant.
	 */
	public static final String NUMERO_REGISTRO_ISS = "01500";

	@Id
	@Column(name = "IDDASUNICO")
	private Long id;

	private String numeroDas;

	@Column(name = "CNPJ_MATRIZ")
	private String cnpjMatriz;

	@Type(type = "br.com.ralronex.types.hibernate.EloDateType")
	private EloDate dataVencimento;

	@Column(name = "DATACALC")
	@Type(type = "br.com.ralronex.types.hibernate.EloDateType")
	private EloDate dataCalculo;

	private String versao;

	private String nomeArquivo;

	private String numeroRegistro;

	private BigDecimal valorTotalDas;

	private Long codigoTom;

	private String nomeMatriz;

	@Type(type = "br.com.ralronex.types.hibernate.EloDateType")
	private EloDate dataApuracao;

	private Integer mesApuracao;

	private Integer anoApuracao;

	private String possuiRetificadora;

	private Long ordemRetificacao;

	private BigDecimal rpa;

	/**
	 * Rows are joined through IDDASUNICO in the child table. The initial empty list lets
	 * getCompetencias work on a new instance; setting it to null makes getCompetencias throw.
	 */
	@OneToMany(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDDASUNICO")
	private List<DasUnicoCompetenciaValorEntity> competencias = Lists.newArrayList();

	/**
	 * insertable and updatable are false, so IDDASARQUIVO is never written through this
	 * association; its value has to be set by other means.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "IDDASARQUIVO", insertable = false, updatable = false)
	private DasArquivoEntity dasArquivo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumeroDas() {
		return numeroDas;
	}

	public void setNumeroDas(String numeroDas) {
		this.numeroDas = numeroDas;
	}

	public String getCnpjMatriz() {
		return cnpjMatriz;
	}

	public void setCnpjMatriz(String cnpjMatriz) {
		this.cnpjMatriz = cnpjMatriz;
	}

	public EloDate getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(EloDate dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public EloDate getDataCalculo() {
		return dataCalculo;
	}

	public void setDataCalculo(EloDate dataCalculo) {
		this.dataCalculo = dataCalculo;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public String getNomeArquivo() {
		return nomeArquivo;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public BigDecimal getValorTotalDas() {
		return valorTotalDas;
	}

	public void setValorTotalDas(BigDecimal valorTotalDas) {
		this.valorTotalDas = valorTotalDas;
	}

	public Long getCodigoTom() {
		return codigoTom;
	}

	public void setCodigoTom(Long codigoTom) {
		this.codigoTom = codigoTom;
	}

	public String getNomeMatriz() {
		return nomeMatriz;
	}

	public void setNomeMatriz(String nomeMatriz) {
		this.nomeMatriz = nomeMatriz;
	}

	public EloDate getDataApuracao() {
		return dataApuracao;
	}

	public void setDataApuracao(EloDate dataApuracao) {
		this.dataApuracao = dataApuracao;
	}

	public Integer getMesApuracao() {
		return mesApuracao;
	}

	public void setMesApuracao(Integer mesApuracao) {
		this.mesApuracao = mesApuracao;
	}

	public Integer getAnoApuracao() {
		return anoApuracao;
	}

	public void setAnoApuracao(Integer anoApuracao) {
		this.anoApuracao = anoApuracao;
	}

	public String getPossuiRetificadora() {
		return possuiRetificadora;
	}

	public void setPossuiRetificadora(String possuiRetificadora) {
		this.possuiRetificadora = possuiRetificadora;
	}

	public Long getOrdemRetificacao() {
		return ordemRetificacao;
	}

	public void setOrdemRetificacao(Long ordemRetificacao) {
		this.ordemRetificacao = ordemRetificacao;
	}

	public DasArquivoEntity getDasArquivo() {
		return dasArquivo;
	}

	public void setDasArquivo(DasArquivoEntity dasArquivo) {
		this.dasArquivo = dasArquivo;
	}

	public BigDecimal getRpa() {
		return rpa;
	}

	public void setRpa(BigDecimal rpa) {
		this.rpa = rpa;
	}

	/**
	 * Builds a new filtered list on every call. Changes to the returned list do not reach the
	 * backing field, and entries lacking a parent reference never appear.
	 */
	public List<DasUnicoCompetenciaValorEntity> getCompetencias() {
		return competencias.stream().filter(DasUnicoCompetenciaValorEntity.filtrarCompetenciasAnoApuracao())
				.filter(DasUnicoCompetenciaValorEntity.filtrarRegistrosIss())
				.collect(Collectors.toList());
	}

	public void setCompetencias(List<DasUnicoCompetenciaValorEntity> competencias) {
		this.competencias = competencias;
	}

	/**
	 * compareTo >= 0 means ceiling >= sum: 360000.00 gives true, 360000.01 gives false.
	 */
	public Boolean possuiFaturamentoEnquadranteSimplesMunicipal() {
		return DasUnicoEntity.FATURAMENTO_MAXIMO_SIMPLES_MUNICIPAL.compareTo(somarReceitasTotaisAno()) >= 0;

	}

	/**
	 * Starts from ZERO, so an empty view sums to 0; any entry with a null valor throws
	 * NullPointerException in add.
	 */
	public BigDecimal somarReceitasTotaisAno() {
		return getCompetencias().stream().map(DasUnicoCompetenciaValorEntity.entidadeParaValorTransformer())
				.reduce(BigDecimal.ZERO, somarBigDecimal());

	}

	/**
	 * Takes only the first match in list order if several entries share a month, and ZERO when
	 * none match. A null valor on the chosen entry makes findFirst throw NullPointerException.
	 */
	public BigDecimal getValorReceita(Integer mes) {
		return getCompetencias().stream().filter(DasUnicoCompetenciaValorEntity.filtrarCompetenciaPorMes(mes))
				.map(DasUnicoCompetenciaValorEntity.entidadeParaValorTransformer()).findFirst()
				.orElse(BigDecimal.ZERO);
	}

	/**
	 * Result scale is the larger of the two operand scales, e.g. 1.5 plus 2.25 gives 3.75.
	 */
	private BinaryOperator<BigDecimal> somarBigDecimal() {
		return new BinaryOperator<BigDecimal>() {

			@Override
			public BigDecimal apply(BigDecimal t, BigDecimal u) {
				return t.add(u);
			}
		};
	}

	/**
	 * An empty list returns ZERO; a null list or any null rpa throws NullPointerException.
	 */
	public static BigDecimal somaRpa(List<DasUnicoEntity> lista) {
	    BigDecimal somaRpa = BigDecimal.ZERO;

	    for(DasUnicoEntity dasUnico : lista) {
	        somaRpa = somaRpa.add(dasUnico.getRpa());
	    }

	    return somaRpa;
	}

}
