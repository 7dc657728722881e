/*
 * Carries one tax bracket's total rate together with a per-tax breakdown, each tax's effective
 * percentage, each tax's computed amount, and descriptive ids and a value range. Values enter
 * through the Double constructor, through the two defineAliquotaImposto overloads that route a
 * numeric tax id to the matching fields, or through plain setters. The constructor and the
 * overloads round to two decimals with HALF_UP, while the setters store values unrounded.
 * somaAliquotasDeCadaImposto rebuilds the total rate from the per-tax rates as they stand when it
 * is called. Equality and hashing depend on id alone.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.util.math.EloMath;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class AliquotaSimplesNacionalVo implements Serializable {

	/**
	 * Java compares this value on deserialization, so keeping it fixed lets serialized instances
	 * stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1806951829871854692L;

	/**
	 * Both scale constants are 2, so every rounding path here yields two decimal places, pisPasep
	 * included. Changing one constant affects only the places that name it.
	 */
	private static final int SCALE_ATE_DEZEMBRO_2017 = 2;
	private static final int SCALE_POS_DEZEMBRO_2017 = 2;

	/**
	 * Tax ids accepted by the defineAliquotaImposto overloads. Each id selects one rate field, and
	 * in the four-argument overload also the matching effective percentage and amount. Id 7 is
	 * handled only by the two-argument overload, and any id outside 1 to 9 is ignored by both.
	 */
	private static final int ID_IRPJ = 1;
	private static final int ID_CSLL = 2;
	private static final int ID_COFINS = 3;
	private static final int ID_PIS_PASEP = 4;
	private static final int ID_CPP = 5;
	private static final int ID_ISS = 6;
	private static final int ID_IMPOSTOS_FEDERAIS = 7;
	private static final int ID_ICMS = 8;
	private static final int ID_IPI = 9;

	private Long id;
	private Long idAnexo;
	private Long idFaixa;
	private String descricaoFaixa;
	private String descricaoAnexo;
	/**
	 * Starts as false rather than null. Nothing in this class reads it; it is only carried and
	 * printed.
	 */
	private Boolean utilizaRegraSimplesNacional = false;

	/**
	 * Total rate of the bracket. The constructor or setAliquota sets it, and
	 * somaAliquotasDeCadaImposto overwrites it.
	 */
	private BigDecimal aliquota;
	private BigDecimal irpj;
	private BigDecimal csll;
	private BigDecimal cofins;
	private BigDecimal pisPasep;
	private BigDecimal cpp;
	private BigDecimal impostosFederais;
	private BigDecimal iss;
	private BigDecimal icms;
	private BigDecimal ipi;

	/**
	 * These effective percentages, and the amounts below, are filled only by the four-argument
	 * defineAliquotaImposto or by their own setters. Otherwise they stay null.
	 */
	private BigDecimal irpjPercentualEfetivo;
	private BigDecimal csllPercentualEfetivo;
	private BigDecimal cofinsPercentualEfetivo;
	private BigDecimal pisPasepPercentualEfetivo;
	private BigDecimal cppPercentualEfetivo;
	private BigDecimal issPercentualEfetivo;
	private BigDecimal icmsPercentualEfetivo;
	private BigDecimal ipiPercentualEfetivo;

	private BigDecimal valorIrpj;
	private BigDecimal valorCsll;
	private BigDecimal valorCofins;
	private BigDecimal valorPisPasep;
	private BigDecimal valorCpp;
	private BigDecimal valorIss;
	private BigDecimal valorIcms;
	private BigDecimal valorIpi;

	/**
	 * Range bounds carried as data; no method here compares anything against them.
	 */
	private BigDecimal valorInicial;
	private BigDecimal valorFinal;

	public AliquotaSimplesNacionalVo() {
	}

	/**
	 * aliquota and iss are unboxed without a null check, so a null for either throws
	 * NullPointerException. The other Double rates may be null and then leave their field null,
	 * and icms and ipi are never set here. BigDecimal.valueOf goes through Double.toString, so
	 * 4.005 becomes 4.005 and rounds HALF_UP to 4.01. By contrast, new BigDecimal(4.005) would
	 * carry the binary value 4.00499... and round to 4.00.
	 */
	public AliquotaSimplesNacionalVo(Long id, String descricao, Double aliquota, Double irpj, Double csll,
			Double cofins, Double pisPasep, Double cpp, Double impostosFederais, Double iss) {
		this.id = id;
		descricaoFaixa = descricao;
		this.aliquota = BigDecimal.valueOf(aliquota).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.irpj = irpj == null ? null
				: BigDecimal.valueOf(irpj).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.csll = csll == null ? null
				: BigDecimal.valueOf(csll).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.cofins = cofins == null ? null
				: BigDecimal.valueOf(cofins).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.pisPasep = pisPasep == null ? null
				: BigDecimal.valueOf(pisPasep).setScale(SCALE_POS_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.cpp = cpp == null ? null
				: BigDecimal.valueOf(cpp).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.impostosFederais = impostosFederais == null ? null
				: BigDecimal.valueOf(impostosFederais).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
		this.iss = BigDecimal.valueOf(iss).setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
	}

	/**
	 * Sets the rate, effective percentage and amount of one tax and returns this for chaining.
	 * When aliquota is null, nothing changes and impostoId is not read. Otherwise impostoId must
	 * be non-null. For ids 1 to 6, 8 and 9, valorPorImposto and percentualEfetivo must also be
	 * non-null, because scale calls setScale on them. Id 7 and unknown ids fall to default and
	 * change nothing.
	 */
	public AliquotaSimplesNacionalVo defineAliquotaImposto(Long impostoId, BigDecimal aliquota, BigDecimal valorPorImposto,
			BigDecimal percentualEfetivo) {

		if (aliquota != null) {

			switch (impostoId.intValue()) {
			case ID_IRPJ:
				irpj = scale(aliquota);
				irpjPercentualEfetivo = scale(percentualEfetivo);
				valorIrpj = scale(valorPorImposto);
				break;
			case ID_CSLL:
				csll = scale(aliquota);
				valorCsll = scale(valorPorImposto);
				csllPercentualEfetivo = scale(percentualEfetivo);
				break;
			case ID_COFINS:
				cofins = scale(aliquota);
				cofinsPercentualEfetivo = scale(percentualEfetivo);
				valorCofins = scale(valorPorImposto);
				break;
			case ID_PIS_PASEP:
				pisPasep = scale(aliquota);
				pisPasepPercentualEfetivo = scale(percentualEfetivo);
				valorPisPasep = scale(valorPorImposto);
				break;
			case ID_CPP:
				cpp = scale(aliquota);
				cppPercentualEfetivo = scale(percentualEfetivo);
				valorCpp = scale(valorPorImposto);
				break;
			case ID_ISS:
				iss = scale(aliquota);
				issPercentualEfetivo = scale(percentualEfetivo);
				valorIss = scale(valorPorImposto);
				break;
			case ID_ICMS:
				icms = scale(aliquota);
				icmsPercentualEfetivo = scale(percentualEfetivo);
				valorIcms = scale(valorPorImposto);
				break;
			case ID_IPI:
				ipi = scale(aliquota);
				ipiPercentualEfetivo = scale(percentualEfetivo);
				valorIpi = scale(valorPorImposto);
				break;
			default:
				break;
			}
		}
		return this;
	}

	/**
	 * Rounds to two decimals with HALF_UP, where ties move away from zero: 0.125 becomes 0.13 and
	 * -0.125 becomes -0.13. A null argument throws NullPointerException.
	 */
	public BigDecimal scale(BigDecimal numero) {
		return numero.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
	}
	
	/**
	 * Rate-only variant that updates just the rate field of the given tax and leaves the effective
	 * percentage and amount untouched. Unlike the four-argument form, it also accepts id 7 for
	 * impostosFederais. A null aliquota is a no-op, and a null impostoId with a non-null aliquota
	 * throws NullPointerException.
	 */
	public AliquotaSimplesNacionalVo defineAliquotaImposto(Long impostoId, BigDecimal aliquota) {

		if (aliquota != null) {
			switch (impostoId.intValue()) {
			case ID_IRPJ:
				irpj = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_CSLL:
				csll = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_COFINS:
				cofins = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_PIS_PASEP:
				pisPasep = aliquota.setScale(SCALE_POS_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_CPP:
				cpp = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_ISS:
				iss = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_IMPOSTOS_FEDERAIS:
				impostosFederais = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_ICMS:
				icms = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			case ID_IPI:
				ipi = aliquota.setScale(SCALE_ATE_DEZEMBRO_2017, RoundingMode.HALF_UP);
				break;
			default:
				break;
			}
		}
		return this;
	}

	/**
	 * Replaces aliquota with the EloMath combination of seven rate fields read at call time. icms
	 * and ipi are not part of it, and pisPasep is the one term passed without the second argument.
	 * Any total set earlier by the constructor or setAliquota is lost.
	 */
	public void somaAliquotasDeCadaImposto() {
		aliquota = EloMath.fromValue(irpj, 2)
				.add(csll, 2)
				.add(cofins, 2)
				.add(pisPasep)
				.add(cpp, 2)
				.add(iss, 2)
				.add(impostosFederais, 2)
				.getResult();
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdAnexo() {
		return idAnexo;
	}

	public void setIdAnexo(Long idAnexo) {
		this.idAnexo = idAnexo;
	}

	public Long getIdFaixa() {
		return idFaixa;
	}

	public void setIdFaixa(Long idFaixa) {
		this.idFaixa = idFaixa;
	}

	public String getDescricaoFaixa() {
		return descricaoFaixa;
	}

	public void setDescricaoFaixa(String descricaoFaixa) {
		this.descricaoFaixa = descricaoFaixa;
	}

	public String getDescricaoAnexo() {
		return descricaoAnexo;
	}

	public void setDescricaoAnexo(String descricaoAnexo) {
		this.descricaoAnexo = descricaoAnexo;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	/**
	 * Setters store the value as given, without the two-decimal rounding that the constructor and
	 * defineAliquotaImposto apply.
	 */
	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getIrpj() {
		return irpj;
	}

	public void setIrpj(BigDecimal irpj) {
		this.irpj = irpj;
	}

	public BigDecimal getCsll() {
		return csll;
	}

	public void setCsll(BigDecimal csll) {
		this.csll = csll;
	}

	public BigDecimal getCofins() {
		return cofins;
	}

	public void setCofins(BigDecimal cofins) {
		this.cofins = cofins;
	}

	public BigDecimal getPisPasep() {
		return pisPasep;
	}

	public void setPisPasep(BigDecimal pisPasep) {
		this.pisPasep = pisPasep;
	}

	public BigDecimal getCpp() {
		return cpp;
	}

	public void setCpp(BigDecimal cpp) {
		this.cpp = cpp;
	}

	public BigDecimal getImpostosFederais() {
		return impostosFederais;
	}

	public void setImpostosFederais(BigDecimal impFederais) {
		impostosFederais = impFederais;
	}

	public BigDecimal getIss() {
		return iss;
	}

	public void setIss(BigDecimal iss) {
		this.iss = iss;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	public BigDecimal getIpi() {
		return ipi;
	}

	public void setIpi(BigDecimal ipi) {
		this.ipi = ipi;
	}

	public BigDecimal getValorIrpj() {
		return valorIrpj;
	}

	public void setValorIrpj(BigDecimal valorIrpj) {
		this.valorIrpj = valorIrpj;
	}

	public BigDecimal getValorCsll() {
		return valorCsll;
	}

	public void setValorCsll(BigDecimal valorCsll) {
		this.valorCsll = valorCsll;
	}

	public BigDecimal getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(BigDecimal valorCofins) {
		this.valorCofins = valorCofins;
	}

	public BigDecimal getValorPisPasep() {
		return valorPisPasep;
	}

	public void setValorPisPasep(BigDecimal valorPisPasep) {
		this.valorPisPasep = valorPisPasep;
	}

	public BigDecimal getValorCpp() {
		return valorCpp;
	}

	public void setValorCpp(BigDecimal valorCpp) {
		this.valorCpp = valorCpp;
	}

	public BigDecimal getValorIss() {
		return valorIss;
	}

	public void setValorIss(BigDecimal valorIss) {
		this.valorIss = valorIss;
	}

	public BigDecimal getValorIcms() {
		return valorIcms;
	}

	public void setValorIcms(BigDecimal valorIcms) {
		this.valorIcms = valorIcms;
	}

	public BigDecimal getValorIpi() {
		return valorIpi;
	}

	public void setValorIpi(BigDecimal valorIpi) {
		this.valorIpi = valorIpi;
	}

	public BigDecimal getIrpjPercentualEfetivo() {
		return irpjPercentualEfetivo;
	}

	public void setIrpjPercentualEfetivo(BigDecimal irpjPercentualEfetivo) {
		this.irpjPercentualEfetivo = irpjPercentualEfetivo;
	}

	public BigDecimal getCsllPercentualEfetivo() {
		return csllPercentualEfetivo;
	}

	public void setCsllPercentualEfetivo(BigDecimal csllPercentualEfetivo) {
		this.csllPercentualEfetivo = csllPercentualEfetivo;
	}

	public BigDecimal getCofinsPercentualEfetivo() {
		return cofinsPercentualEfetivo;
	}

	public void setCofinsPercentualEfetivo(BigDecimal cofinsPercentualEfetivo) {
		this.cofinsPercentualEfetivo = cofinsPercentualEfetivo;
	}

	public BigDecimal getPisPasepPercentualEfetivo() {
		return pisPasepPercentualEfetivo;
	}

	public void setPisPasepPercentualEfetivo(BigDecimal pisPasepPercentualEfetivo) {
		this.pisPasepPercentualEfetivo = pisPasepPercentualEfetivo;
	}

	public BigDecimal getCppPercentualEfetivo() {
		return cppPercentualEfetivo;
	}

	public void setCppPercentualEfetivo(BigDecimal cppPercentualEfetivo) {
		this.cppPercentualEfetivo = cppPercentualEfetivo;
	}

	public BigDecimal getIssPercentualEfetivo() {
		return issPercentualEfetivo;
	}

	public void setIssPercentualEfetivo(BigDecimal issPercentualEfetivo) {
		this.issPercentualEfetivo = issPercentualEfetivo;
	}

	public BigDecimal getIcmsPercentualEfetivo() {
		return icmsPercentualEfetivo;
	}

	public void setIcmsPercentualEfetivo(BigDecimal icmsPercentualEfetivo) {
		this.icmsPercentualEfetivo = icmsPercentualEfetivo;
	}

	public BigDecimal getIpiPercentualEfetivo() {
		return ipiPercentualEfetivo;
	}

	public void setIpiPercentualEfetivo(BigDecimal ipiPercentualEfetivo) {
		this.ipiPercentualEfetivo = ipiPercentualEfetivo;
	}

	public Boolean getUtilizaRegraSimplesNacional() {
		return utilizaRegraSimplesNacional;
	}

	/**
	 * Accepts null, which replaces the false default.
	 */
	public void setUtilizaRegraSimplesNacional(Boolean utilizaRegraSimplesNacional) {
		this.utilizaRegraSimplesNacional = utilizaRegraSimplesNacional;
	}

	public BigDecimal getValorInicial() {
		return valorInicial;
	}

	public void setValorInicial(BigDecimal valorInicial) {
		this.valorInicial = valorInicial;
	}

	public BigDecimal getValorFinal() {
		return valorFinal;
	}

	public void setValorFinal(BigDecimal valorFinal) {
		this.valorFinal = valorFinal;
	}

	/**
	 * Lists every field, nulls included, in declaration order.
	 */
	@Override
	public String toString() {
		return "AliquotaSimplesNacionalVo [id=" + id + ", idAnexo=" + idAnexo + ", idFaixa=" + idFaixa
				+ ", descricaoFaixa=" + descricaoFaixa + ", descricaoAnexo=" + descricaoAnexo
				+ ", utilizaRegraSimplesNacional=" + utilizaRegraSimplesNacional + ", aliquota=" + aliquota + ", irpj="
				+ irpj + ", csll=" + csll + ", cofins=" + cofins + ", pisPasep=" + pisPasep + ", cpp=" + cpp
				+ ", impostosFederais=" + impostosFederais + ", iss=" + iss + ", icms=" + icms + ", ipi=" + ipi
				+ ", irpjPercentualEfetivo=" + irpjPercentualEfetivo + ", csllPercentualEfetivo="
				+ csllPercentualEfetivo + ", cofinsPercentualEfetivo=" + cofinsPercentualEfetivo
				+ ", pisPasepPercentualEfetivo=" + pisPasepPercentualEfetivo + ", cppPercentualEfetivo="
				+ cppPercentualEfetivo + ", issPercentualEfetivo=" + issPercentualEfetivo + ", icmsPercentualEfetivo="
				+ icmsPercentualEfetivo + ", ipiPercentualEfetivo=" + ipiPercentualEfetivo + ", valorIrpj=" + valorIrpj
				+ ", valorCsll=" + valorCsll + ", valorCofins=" + valorCofins + ", valorPisPasep=" + valorPisPasep
				+ ", valorCpp=" + valorCpp + ", valorIss=" + valorIss + ", valorIcms=" + valorIcms + ", valorIpi="
				+ valorIpi + ", valorInicial=" + valorInicial + ", valorFinal=" + valorFinal + "]";
	}

	/**
	 * Hash uses id only, matching equals. An instance with a null id hashes to 31, and one with id
	 * 5 hashes to 31 + 5 = 36. Changing id while the object sits in a hash-based collection makes
	 * it unreachable there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two instances are equal when they have the same class and equal ids, whatever their rates
	 * and amounts. Two instances whose ids are both null are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AliquotaSimplesNacionalVo other = (AliquotaSimplesNacionalVo) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
