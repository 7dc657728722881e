/*
 * Maps each row of the tribparamparcelamento table to a JPA entity whose state is a flat set of
 * column values plus three many-to-one links to other entities, with one getter and one setter per
 * field. Fields marked with @Column carry explicit column names and widths, while the rest fall
 * back to the provider's default column naming. Nothing is computed or validated here: setters
 * store whatever they receive, including null, so any rule about allowed values has to live in the
 * code that reads these fields. Equality and hashing are value-based over every instance field, so
 * two instances count as equal only when all of their columns and associations match.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "ParametroParcelamento")
@Table(name = "tribparamparcelamento")
public class ParametroParcelamentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idParametroParcelamento;

	/**
	 * The link is resolved through a composite key: both the entidade and the fundamentolegal
	 * columns of this table must match the same-named columns of the referenced row. Renaming
	 * either join column here requires the referenced entity to have a column with the matching
	 * name.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "fundamentolegal", referencedColumnName = "fundamentolegal") })
	private FundamentoLegalEntity fundamentoLegal;

	/**
	 * Joined on the single motivodesconto column; with no fetch setting given, the JPA default of
	 * eager fetching for many-to-one applies, so loading this entity also loads the referenced row
	 * whenever the column holds a value.
	 */
	@ManyToOne
	@JoinColumn(name = "motivodesconto", referencedColumnName = "motivodesconto")
	private MotivoDescontoEntity motivoDesconto;

	/**
	 * Follows the same single-column join as the field above, here on formacorrecao; a null column
	 * leaves this field null after loading.
	 */
	@ManyToOne
	@JoinColumn(name = "formacorrecao", referencedColumnName = "formacorrecao")
	private FormaCorrecaoEntity formaCorrecao;

	/**
	 * The declared length of 1 shapes the column when the schema is generated, but nothing in this
	 * class enforces it when the value is set, so a longer string is only rejected, if at all, by
	 * the database on write.
	 */
	@Column(name = "TIPO", length = 1)
	private String tipo;

	private Long paramParcelamento;

	private String descricao;

	/**
	 * Numeric fields use the Long wrapper rather than long, so a null column stays null instead of
	 * becoming zero, and any caller that unboxes these values must handle null first.
	 */
	private Long exercicioInicial;

	private Long exercicioFinal;

	private Long intervaloVencimento;

	private Long numeroParcela;

	private Long numeroParcelaRequerimento;

	/**
	 * Like the other one-character string columns, this holds a single-character code; this class
	 * does not restrict it to particular values, so code that reads it decides what each value
	 * means.
	 */
	@Column(name = "NUMEROPARCELAPORSITUACAO", length = 1)
	private String numeroParcelaPorSituacao;

	@Column(name = "NUMEROPARCELAPORVALOR", length = 1)
	private String numeroParcelaPorValor;

	@Column(name = "COBRAEXPEDIENTE", length = 1)
	private String cobraExpediente;

	/**
	 * Declared five characters wide, the same width as every other receita column in this class.
	 */
	@Column(name = "RECEITAEXPEDIENTE", length = 5)
	private String receitaExpediente;

	/**
	 * Monetary and rate values use BigDecimal, so amounts keep exact decimal digits rather than
	 * binary floating-point approximations. The equals method below compares them with
	 * BigDecimal.equals, where scale matters as well as value.
	 */
	private BigDecimal valorExpediente;

	private BigDecimal valorMinimoParcela;

	private Long tipoDesconto;

	private Long tipoJurosFinanciamento;

	private String filtroDebito;

	@Column(name = "JUROSFINANSOBRECORRECAO", length = 1)
	private String jurosFinanSobreCorrecao;

	@Column(name = "JUROSFINANSOBREJUROS", length = 1)
	private String jurosFinanSobreJuros;

	@Column(name = "JUROSFINANSOBREMULTA", length = 1)
	private String jurosFinanSobreMulta;

	@Column(name = "JUROSFINANSOBREPRINCIPAL", length = 1)
	private String jurosFinanSobrePrincipal;

	@Column(name = "RECEITAJUROSFINAN", length = 5)
	private String receitaJurosFinan;

	private BigDecimal taxaUnicaJurosFinan;

	@Column(name = "ENTRADAVALORIGUAL", length = 1)
	private String entradaValorIgual;

	/**
	 * Two characters wide, the only column of that width in this class.
	 */
	@Column(name = "MODULO", length = 2)
	private String modulo;

	@Column(name = "TIPORELATORIO", length = 1)
	private String tipoRelatorio;

	private Long relatorio;

	private Long sequenciaEmissao;

	private BigDecimal descontoPrincipal;

	private BigDecimal descontoJuros;

	private BigDecimal descontoMulta;

	private BigDecimal descontoCorrecao;

	/**
	 * A one-character column like the others; nothing in this class acts on its value, so an
	 * instance with any value here still loads, compares and persists like any other.
	 */
	@Column(name = "DESATIVADO", length = 1)
	private String desativado;

	@Column(name = "RECEITADESCONTO", length = 5)
	private String receitaDesconto;

	@Column(name = "RECEITADESCONTOJUROS", length = 5)
	private String receitaDescontoJuros;

	@Column(name = "RECEITADESCONTOMULTA", length = 5)
	private String receitaDescontoMulta;

	@Column(name = "RECEITADESCONTOCORRECAO", length = 5)
	private String receitaDescontoCorrecao;

	@Column(name = "TIPORELATORIOBLOQUETO", length = 1)
	private String tipoRelatorioBloqueto;

	private Long relatorioBloqueto;

	@Column(name = "PARCELAMENTOINDIVIDUAL", length = 1)
	private String parcelamentoIndividual;

	/**
	 * The last mapped field; hashCode and equals both include it along with every other instance
	 * field declared above.
	 */
	private BigDecimal descontoPagtoAVista;

	/**
	 * The accessors give direct access to each field: getters return the stored reference and
	 * setters replace it, with no null checks, conversion or copying of the BigDecimal or entity
	 * values.
	 */
	public Long getIdParametroParcelamento() {
		return idParametroParcelamento;
	}

	/**
	 * JPA does not support changing the primary key of an entity it already manages, so this
	 * setter only has a defined effect on instances that have not yet been persisted; it also
	 * changes the hash code.
	 */
	public void setIdParametroParcelamento(Long idParametroParcelamento) {
		this.idParametroParcelamento = idParametroParcelamento;
	}

	public FundamentoLegalEntity getFundamentoLegal() {
		return fundamentoLegal;
	}

	/**
	 * Passing null clears the link, so on the next flush both composite join columns are written
	 * as null together.
	 */
	public void setFundamentoLegal(FundamentoLegalEntity fundamentoLegal) {
		this.fundamentoLegal = fundamentoLegal;
	}

	public MotivoDescontoEntity getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(MotivoDescontoEntity motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	public FormaCorrecaoEntity getFormaCorrecao() {
		return formaCorrecao;
	}

	public void setFormaCorrecao(FormaCorrecaoEntity formaCorrecao) {
		this.formaCorrecao = formaCorrecao;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public Long getParamParcelamento() {
		return paramParcelamento;
	}

	public void setParamParcelamento(Long paramParcelamento) {
		this.paramParcelamento = paramParcelamento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Long getExercicioInicial() {
		return exercicioInicial;
	}

	public void setExercicioInicial(Long exercicioInicial) {
		this.exercicioInicial = exercicioInicial;
	}

	public Long getExercicioFinal() {
		return exercicioFinal;
	}

	public void setExercicioFinal(Long exercicioFinal) {
		this.exercicioFinal = exercicioFinal;
	}

	public Long getIntervaloVencimento() {
		return intervaloVencimento;
	}

	public void setIntervaloVencimento(Long intervaloVencimento) {
		this.intervaloVencimento = intervaloVencimento;
	}

	public Long getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(Long numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	public Long getNumeroParcelaRequerimento() {
		return numeroParcelaRequerimento;
	}

	public void setNumeroParcelaRequerimento(Long numeroParcelaRequerimento) {
		this.numeroParcelaRequerimento = numeroParcelaRequerimento;
	}

	public String getNumeroParcelaPorSituacao() {
		return numeroParcelaPorSituacao;
	}

	public void setNumeroParcelaPorSituacao(String numeroParcelaPorSituacao) {
		this.numeroParcelaPorSituacao = numeroParcelaPorSituacao;
	}

	public String getNumeroParcelaPorValor() {
		return numeroParcelaPorValor;
	}

	public void setNumeroParcelaPorValor(String numeroParcelaPorValor) {
		this.numeroParcelaPorValor = numeroParcelaPorValor;
	}

	public String getCobraExpediente() {
		return cobraExpediente;
	}

	public void setCobraExpediente(String cobraExpediente) {
		this.cobraExpediente = cobraExpediente;
	}

	public String getReceitaExpediente() {
		return receitaExpediente;
	}

	public void setReceitaExpediente(String receitaExpediente) {
		this.receitaExpediente = receitaExpediente;
	}

	public BigDecimal getValorExpediente() {
		return valorExpediente;
	}

	public void setValorExpediente(BigDecimal valorExpediente) {
		this.valorExpediente = valorExpediente;
	}

	public BigDecimal getValorMinimoParcela() {
		return valorMinimoParcela;
	}

	public void setValorMinimoParcela(BigDecimal valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}

	public Long getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(Long tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public Long getTipoJurosFinanciamento() {
		return tipoJurosFinanciamento;
	}

	public void setTipoJurosFinanciamento(Long tipoJurosFinanciamento) {
		this.tipoJurosFinanciamento = tipoJurosFinanciamento;
	}

	public String getFiltroDebito() {
		return filtroDebito;
	}

	public void setFiltroDebito(String filtroDebito) {
		this.filtroDebito = filtroDebito;
	}

	public String getJurosFinanSobreCorrecao() {
		return jurosFinanSobreCorrecao;
	}

	public void setJurosFinanSobreCorrecao(String jurosFinanSobreCorrecao) {
		this.jurosFinanSobreCorrecao = jurosFinanSobreCorrecao;
	}

	public String getJurosFinanSobreJuros() {
		return jurosFinanSobreJuros;
	}

	public void setJurosFinanSobreJuros(String jurosFinanSobreJuros) {
		this.jurosFinanSobreJuros = jurosFinanSobreJuros;
	}

	public String getJurosFinanSobreMulta() {
		return jurosFinanSobreMulta;
	}

	public void setJurosFinanSobreMulta(String jurosFinanSobreMulta) {
		this.jurosFinanSobreMulta = jurosFinanSobreMulta;
	}

	public String getJurosFinanSobrePrincipal() {
		return jurosFinanSobrePrincipal;
	}

	public void setJurosFinanSobrePrincipal(String jurosFinanSobrePrincipal) {
		this.jurosFinanSobrePrincipal = jurosFinanSobrePrincipal;
	}

	public String getReceitaJurosFinan() {
		return receitaJurosFinan;
	}

	public void setReceitaJurosFinan(String receitaJurosFinan) {
		this.receitaJurosFinan = receitaJurosFinan;
	}

	public BigDecimal getTaxaUnicaJurosFinan() {
		return taxaUnicaJurosFinan;
	}

	public void setTaxaUnicaJurosFinan(BigDecimal taxaUnicaJurosFinan) {
		this.taxaUnicaJurosFinan = taxaUnicaJurosFinan;
	}

	public String getEntradaValorIgual() {
		return entradaValorIgual;
	}

	public void setEntradaValorIgual(String entradaValorIgual) {
		this.entradaValorIgual = entradaValorIgual;
	}

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public Long getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(Long relatorio) {
		this.relatorio = relatorio;
	}

	public Long getSequenciaEmissao() {
		return sequenciaEmissao;
	}

	public void setSequenciaEmissao(Long sequenciaEmissao) {
		this.sequenciaEmissao = sequenciaEmissao;
	}

	public BigDecimal getDescontoPrincipal() {
		return descontoPrincipal;
	}

	public void setDescontoPrincipal(BigDecimal descontoPrincipal) {
		this.descontoPrincipal = descontoPrincipal;
	}

	public BigDecimal getDescontoJuros() {
		return descontoJuros;
	}

	public void setDescontoJuros(BigDecimal descontoJuros) {
		this.descontoJuros = descontoJuros;
	}

	public BigDecimal getDescontoMulta() {
		return descontoMulta;
	}

	public void setDescontoMulta(BigDecimal descontoMulta) {
		this.descontoMulta = descontoMulta;
	}

	public BigDecimal getDescontoCorrecao() {
		return descontoCorrecao;
	}

	public void setDescontoCorrecao(BigDecimal descontoCorrecao) {
		this.descontoCorrecao = descontoCorrecao;
	}

	public String getDesativado() {
		return desativado;
	}

	public void setDesativado(String desativado) {
		this.desativado = desativado;
	}

	public String getReceitaDesconto() {
		return receitaDesconto;
	}

	public void setReceitaDesconto(String receitaDesconto) {
		this.receitaDesconto = receitaDesconto;
	}

	public String getReceitaDescontoJuros() {
		return receitaDescontoJuros;
	}

	public void setReceitaDescontoJuros(String receitaDescontoJuros) {
		this.receitaDescontoJuros = receitaDescontoJuros;
	}

	public String getReceitaDescontoMulta() {
		return receitaDescontoMulta;
	}

	public void setReceitaDescontoMulta(String receitaDescontoMulta) {
		this.receitaDescontoMulta = receitaDescontoMulta;
	}

	public String getReceitaDescontoCorrecao() {
		return receitaDescontoCorrecao;
	}

	public void setReceitaDescontoCorrecao(String receitaDescontoCorrecao) {
		this.receitaDescontoCorrecao = receitaDescontoCorrecao;
	}

	public String getTipoRelatorioBloqueto() {
		return tipoRelatorioBloqueto;
	}

	public void setTipoRelatorioBloqueto(String tipoRelatorioBloqueto) {
		this.tipoRelatorioBloqueto = tipoRelatorioBloqueto;
	}

	public Long getRelatorioBloqueto() {
		return relatorioBloqueto;
	}

	public void setRelatorioBloqueto(Long relatorioBloqueto) {
		this.relatorioBloqueto = relatorioBloqueto;
	}

	public String getParcelamentoIndividual() {
		return parcelamentoIndividual;
	}

	public void setParcelamentoIndividual(String parcelamentoIndividual) {
		this.parcelamentoIndividual = parcelamentoIndividual;
	}

	public BigDecimal getDescontoPagtoAVista() {
		return descontoPagtoAVista;
	}

	/**
	 * Accepts any BigDecimal, including null or a negative amount; no range is enforced here, so
	 * callers must validate before setting.
	 */
	public void setDescontoPagtoAVista(BigDecimal descontoPagtoAVista) {
		this.descontoPagtoAVista = descontoPagtoAVista;
	}

	/**
	 * Folds every instance field into one int using the usual multiply-by-31 scheme, in
	 * alphabetical order of field name, the same order equals checks them in. Since the fields are
	 * mutable, any setter call changes the result, so an instance must not be modified while it is
	 * a key in a hash-based map or an element of a hash-based set.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// Worked trace: starting from 1, a null cobraExpediente gives 31 * 1 + 0 = 31, and a null
		// desativado then gives 31 * 31 + 0 = 961; later steps overflow int and wrap silently,
		// which is acceptable for a hash code.
		int result = 1;
		// Each null field contributes 0 instead of calling hashCode on it, which is what makes the
		// method work on a freshly constructed instance whose fields are all null.
		result = prime * result + ((cobraExpediente == null) ? 0 : cobraExpediente.hashCode());
		result = prime * result + ((desativado == null) ? 0 : desativado.hashCode());
		result = prime * result + ((descontoCorrecao == null) ? 0 : descontoCorrecao.hashCode());
		result = prime * result + ((descontoJuros == null) ? 0 : descontoJuros.hashCode());
		result = prime * result + ((descontoMulta == null) ? 0 : descontoMulta.hashCode());
		result = prime * result + ((descontoPagtoAVista == null) ? 0 : descontoPagtoAVista.hashCode());
		result = prime * result + ((descontoPrincipal == null) ? 0 : descontoPrincipal.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((entradaValorIgual == null) ? 0 : entradaValorIgual.hashCode());
		result = prime * result + ((exercicioFinal == null) ? 0 : exercicioFinal.hashCode());
		result = prime * result + ((exercicioInicial == null) ? 0 : exercicioInicial.hashCode());
		result = prime * result + ((filtroDebito == null) ? 0 : filtroDebito.hashCode());
		// For the association fields the linked entity's own hashCode is called, so hashing this
		// instance also hashes each linked object, and the result depends on how that class
		// defines its hash.
		result = prime * result + ((formaCorrecao == null) ? 0 : formaCorrecao.hashCode());
		result = prime * result + ((fundamentoLegal == null) ? 0 : fundamentoLegal.hashCode());
		// The identifier is only one of many mixed-in values, so two instances with the same id
		// but any differing column will in general get different hash codes.
		result = prime * result + ((idParametroParcelamento == null) ? 0 : idParametroParcelamento.hashCode());
		result = prime * result + ((intervaloVencimento == null) ? 0 : intervaloVencimento.hashCode());
		result = prime * result + ((jurosFinanSobreCorrecao == null) ? 0 : jurosFinanSobreCorrecao.hashCode());
		result = prime * result + ((jurosFinanSobreJuros == null) ? 0 : jurosFinanSobreJuros.hashCode());
		result = prime * result + ((jurosFinanSobreMulta == null) ? 0 : jurosFinanSobreMulta.hashCode());
		result = prime * result + ((jurosFinanSobrePrincipal == null) ? 0 : jurosFinanSobrePrincipal.hashCode());
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((motivoDesconto == null) ? 0 : motivoDesconto.hashCode());
		result = prime * result + ((numeroParcela == null) ? 0 : numeroParcela.hashCode());
		result = prime * result + ((numeroParcelaPorSituacao == null) ? 0 : numeroParcelaPorSituacao.hashCode());
		result = prime * result + ((numeroParcelaPorValor == null) ? 0 : numeroParcelaPorValor.hashCode());
		result = prime * result + ((numeroParcelaRequerimento == null) ? 0 : numeroParcelaRequerimento.hashCode());
		result = prime * result + ((paramParcelamento == null) ? 0 : paramParcelamento.hashCode());
		result = prime * result + ((parcelamentoIndividual == null) ? 0 : parcelamentoIndividual.hashCode());
		result = prime * result + ((receitaDesconto == null) ? 0 : receitaDesconto.hashCode());
		result = prime * result + ((receitaDescontoCorrecao == null) ? 0 : receitaDescontoCorrecao.hashCode());
		result = prime * result + ((receitaDescontoJuros == null) ? 0 : receitaDescontoJuros.hashCode());
		result = prime * result + ((receitaDescontoMulta == null) ? 0 : receitaDescontoMulta.hashCode());
		result = prime * result + ((receitaExpediente == null) ? 0 : receitaExpediente.hashCode());
		result = prime * result + ((receitaJurosFinan == null) ? 0 : receitaJurosFinan.hashCode());
		result = prime * result + ((relatorio == null) ? 0 : relatorio.hashCode());
		result = prime * result + ((relatorioBloqueto == null) ? 0 : relatorioBloqueto.hashCode());
		result = prime * result + ((sequenciaEmissao == null) ? 0 : sequenciaEmissao.hashCode());
		result = prime * result + ((taxaUnicaJurosFinan == null) ? 0 : taxaUnicaJurosFinan.hashCode());
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((tipoDesconto == null) ? 0 : tipoDesconto.hashCode());
		result = prime * result + ((tipoJurosFinanciamento == null) ? 0 : tipoJurosFinanciamento.hashCode());
		result = prime * result + ((tipoRelatorio == null) ? 0 : tipoRelatorio.hashCode());
		result = prime * result + ((tipoRelatorioBloqueto == null) ? 0 : tipoRelatorioBloqueto.hashCode());
		// BigDecimal.hashCode depends on scale, so 1.0 and 1.00 contribute different values here,
		// which stays consistent with the scale-sensitive comparison in equals.
		result = prime * result + ((valorExpediente == null) ? 0 : valorExpediente.hashCode());
		result = prime * result + ((valorMinimoParcela == null) ? 0 : valorMinimoParcela.hashCode());
		return result;
	}

	/**
	 * Compares the same fields in the same alphabetical order as hashCode and returns false at the
	 * first pair that differs, so equal instances always produce equal hash codes.
	 */
	@Override
	public boolean equals(Object obj) {
		// The identity shortcut skips all of the field comparisons when both references point to
		// the same object.
		if (this == obj)
			return true;
		// Checked before the class comparison so that obj.getClass() is never called on a null
		// reference.
		if (obj == null)
			return false;
		// Exact class comparison means an instance of any subclass is never equal to an instance
		// of this class, even with identical fields, and that keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail here because the two classes were just found to be identical.
		ParametroParcelamentoEntity other = (ParametroParcelamentoEntity) obj;
		// Every field uses the same null-aware pattern: if this side is null, the pair matches
		// only when the other side is null too; otherwise the field's own equals decides, which
		// for String is a case-sensitive character comparison.
		if (cobraExpediente == null) {
			if (other.cobraExpediente != null)
				return false;
		} else if (!cobraExpediente.equals(other.cobraExpediente))
			return false;
		if (desativado == null) {
			if (other.desativado != null)
				return false;
		} else if (!desativado.equals(other.desativado))
			return false;
		// BigDecimal.equals requires equal scale as well as equal value, so a descontoCorrecao of
		// 1.0 on one side and 1.00 on the other makes the two instances unequal; compareTo would
		// treat them alike but is not used.
		if (descontoCorrecao == null) {
			if (other.descontoCorrecao != null)
				return false;
		} else if (!descontoCorrecao.equals(other.descontoCorrecao))
			return false;
		if (descontoJuros == null) {
			if (other.descontoJuros != null)
				return false;
		} else if (!descontoJuros.equals(other.descontoJuros))
			return false;
		if (descontoMulta == null) {
			if (other.descontoMulta != null)
				return false;
		} else if (!descontoMulta.equals(other.descontoMulta))
			return false;
		if (descontoPagtoAVista == null) {
			if (other.descontoPagtoAVista != null)
				return false;
		} else if (!descontoPagtoAVista.equals(other.descontoPagtoAVista))
			return false;
		if (descontoPrincipal == null) {
			if (other.descontoPrincipal != null)
				return false;
		} else if (!descontoPrincipal.equals(other.descontoPrincipal))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (entradaValorIgual == null) {
			if (other.entradaValorIgual != null)
				return false;
		} else if (!entradaValorIgual.equals(other.entradaValorIgual))
			return false;
		if (exercicioFinal == null) {
			if (other.exercicioFinal != null)
				return false;
		} else if (!exercicioFinal.equals(other.exercicioFinal))
			return false;
		if (exercicioInicial == null) {
			if (other.exercicioInicial != null)
				return false;
		} else if (!exercicioInicial.equals(other.exercicioInicial))
			return false;
		if (filtroDebito == null) {
			if (other.filtroDebito != null)
				return false;
		} else if (!filtroDebito.equals(other.filtroDebito))
			return false;
		// Comparing an association calls the linked entity's equals, so the outcome for this pair
		// depends on how that class defines equality.
		if (formaCorrecao == null) {
			if (other.formaCorrecao != null)
				return false;
		} else if (!formaCorrecao.equals(other.formaCorrecao))
			return false;
		if (fundamentoLegal == null) {
			if (other.fundamentoLegal != null)
				return false;
		} else if (!fundamentoLegal.equals(other.fundamentoLegal))
			return false;
		// The identifier gets no special treatment: matching ids alone do not make two instances
		// equal, while differing ids alone are enough to make them unequal.
		if (idParametroParcelamento == null) {
			if (other.idParametroParcelamento != null)
				return false;
		} else if (!idParametroParcelamento.equals(other.idParametroParcelamento))
			return false;
		if (intervaloVencimento == null) {
			if (other.intervaloVencimento != null)
				return false;
		} else if (!intervaloVencimento.equals(other.intervaloVencimento))
			return false;
		if (jurosFinanSobreCorrecao == null) {
			if (other.jurosFinanSobreCorrecao != null)
				return false;
		} else if (!jurosFinanSobreCorrecao.equals(other.jurosFinanSobreCorrecao))
			return false;
		if (jurosFinanSobreJuros == null) {
			if (other.jurosFinanSobreJuros != null)
				return false;
		} else if (!jurosFinanSobreJuros.equals(other.jurosFinanSobreJuros))
			return false;
		if (jurosFinanSobreMulta == null) {
			if (other.jurosFinanSobreMulta != null)
				return false;
		} else if (!jurosFinanSobreMulta.equals(other.jurosFinanSobreMulta))
			return false;
		if (jurosFinanSobrePrincipal == null) {
			if (other.jurosFinanSobrePrincipal != null)
				return false;
		} else if (!jurosFinanSobrePrincipal.equals(other.jurosFinanSobrePrincipal))
			return false;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		// The same null-aware rule applies to the discount link: two instances whose
		// motivoDesconto is null on both sides match on this pair.
		if (motivoDesconto == null) {
			if (other.motivoDesconto != null)
				return false;
		} else if (!motivoDesconto.equals(other.motivoDesconto))
			return false;
		if (numeroParcela == null) {
			if (other.numeroParcela != null)
				return false;
		} else if (!numeroParcela.equals(other.numeroParcela))
			return false;
		if (numeroParcelaPorSituacao == null) {
			if (other.numeroParcelaPorSituacao != null)
				return false;
		} else if (!numeroParcelaPorSituacao.equals(other.numeroParcelaPorSituacao))
			return false;
		if (numeroParcelaPorValor == null) {
			if (other.numeroParcelaPorValor != null)
				return false;
		} else if (!numeroParcelaPorValor.equals(other.numeroParcelaPorValor))
			return false;
		if (numeroParcelaRequerimento == null) {
			if (other.numeroParcelaRequerimento != null)
				return false;
		} else if (!numeroParcelaRequerimento.equals(other.numeroParcelaRequerimento))
			return false;
		if (paramParcelamento == null) {
			if (other.paramParcelamento != null)
				return false;
		} else if (!paramParcelamento.equals(other.paramParcelamento))
			return false;
		if (parcelamentoIndividual == null) {
			if (other.parcelamentoIndividual != null)
				return false;
		} else if (!parcelamentoIndividual.equals(other.parcelamentoIndividual))
			return false;
		if (receitaDesconto == null) {
			if (other.receitaDesconto != null)
				return false;
		} else if (!receitaDesconto.equals(other.receitaDesconto))
			return false;
		if (receitaDescontoCorrecao == null) {
			if (other.receitaDescontoCorrecao != null)
				return false;
		} else if (!receitaDescontoCorrecao.equals(other.receitaDescontoCorrecao))
			return false;
		if (receitaDescontoJuros == null) {
			if (other.receitaDescontoJuros != null)
				return false;
		} else if (!receitaDescontoJuros.equals(other.receitaDescontoJuros))
			return false;
		if (receitaDescontoMulta == null) {
			if (other.receitaDescontoMulta != null)
				return false;
		} else if (!receitaDescontoMulta.equals(other.receitaDescontoMulta))
			return false;
		if (receitaExpediente == null) {
			if (other.receitaExpediente != null)
				return false;
		} else if (!receitaExpediente.equals(other.receitaExpediente))
			return false;
		if (receitaJurosFinan == null) {
			if (other.receitaJurosFinan != null)
				return false;
		} else if (!receitaJurosFinan.equals(other.receitaJurosFinan))
			return false;
		if (relatorio == null) {
			if (other.relatorio != null)
				return false;
		} else if (!relatorio.equals(other.relatorio))
			return false;
		if (relatorioBloqueto == null) {
			if (other.relatorioBloqueto != null)
				return false;
		} else if (!relatorioBloqueto.equals(other.relatorioBloqueto))
			return false;
		if (sequenciaEmissao == null) {
			if (other.sequenciaEmissao != null)
				return false;
		} else if (!sequenciaEmissao.equals(other.sequenciaEmissao))
			return false;
		// This rate is also a BigDecimal, so it follows the same scale-sensitive rule, and 0.5
		// against 0.50 fails this check.
		if (taxaUnicaJurosFinan == null) {
			if (other.taxaUnicaJurosFinan != null)
				return false;
		} else if (!taxaUnicaJurosFinan.equals(other.taxaUnicaJurosFinan))
			return false;
		if (tipo == null) {
			if (other.tipo != null)
				return false;
		} else if (!tipo.equals(other.tipo))
			return false;
		if (tipoDesconto == null) {
			if (other.tipoDesconto != null)
				return false;
		} else if (!tipoDesconto.equals(other.tipoDesconto))
			return false;
		if (tipoJurosFinanciamento == null) {
			if (other.tipoJurosFinanciamento != null)
				return false;
		} else if (!tipoJurosFinanciamento.equals(other.tipoJurosFinanciamento))
			return false;
		if (tipoRelatorio == null) {
			if (other.tipoRelatorio != null)
				return false;
		} else if (!tipoRelatorio.equals(other.tipoRelatorio))
			return false;
		if (tipoRelatorioBloqueto == null) {
			if (other.tipoRelatorioBloqueto != null)
				return false;
		} else if (!tipoRelatorioBloqueto.equals(other.tipoRelatorioBloqueto))
			return false;
		if (valorExpediente == null) {
			if (other.valorExpediente != null)
				return false;
		} else if (!valorExpediente.equals(other.valorExpediente))
			return false;
		if (valorMinimoParcela == null) {
			if (other.valorMinimoParcela != null)
				return false;
		} else if (!valorMinimoParcela.equals(other.valorMinimoParcela))
			return false;
		// Reached only when all 45 field pairs have matched, including the three associations and
		// the identifier.
		return true;
	}

}
