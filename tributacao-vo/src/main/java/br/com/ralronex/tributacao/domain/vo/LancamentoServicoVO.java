/*
 * Carries eleven values: contaContabilCosif, tituloCosif, codigoRubrica, descricaoRubrica, mes,
 * exercicio, idListaServico, aliquota and the credit, debit and ISS totals. Beyond plain
 * accessors, it defines value equality over all eleven fields, a hash built from the same fields
 * in the same order, and a toString that lists them. Instances can therefore serve as keys in
 * hash-based collections, provided no field changes while stored.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class LancamentoServicoVO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	
	private String contaContabilCosif;
	private String tituloCosif;
	private String codigoRubrica;
	private String descricaoRubrica;
	/**
	 * Long wrappers, so equality uses Long.equals and a value that was never set stays null rather
	 * than zero.
	 */
	private Long mes;
	private Long exercicio;
	private Long idListaServico;
	
	private BigDecimal aliquota;
	
	public String getContaContabilCosif() {
		return contaContabilCosif;
	}

	public String getTituloCosif() {
		return tituloCosif;
	}

	public String getCodigoRubrica() {
		return codigoRubrica;
	}

	public String getDescricaoRubrica() {
		return descricaoRubrica;
	}

	public Long getMes() {
		return mes;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public Long getIdListaServico() {
		return idListaServico;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public BigDecimal getTotalValorCredito() {
		return totalValorCredito;
	}

	public BigDecimal getTotalValorDebito() {
		return totalValorDebito;
	}

	public BigDecimal getTotalValorIss() {
		return totalValorIss;
	}

	/**
	 * The three totals take part in equals, hashCode and toString like the fields declared above.
	 */
	private BigDecimal totalValorCredito;
	private BigDecimal totalValorDebito;
	private BigDecimal totalValorIss;
	
	public void setContaContabilCosif(String contaContabilCosif) {
		this.contaContabilCosif = contaContabilCosif;
	}

	public void setTituloCosif(String tituloCosif) {
		this.tituloCosif = tituloCosif;
	}

	public void setCodigoRubrica(String codigoRubrica) {
		this.codigoRubrica = codigoRubrica;
	}

	public void setDescricaoRubrica(String descricaoRubrica) {
		this.descricaoRubrica = descricaoRubrica;
	}

	public void setMes(Long mes) {
		this.mes = mes;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public void setIdListaServico(Long idListaServico) {
		this.idListaServico = idListaServico;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public void setTotalValorCredito(BigDecimal totalValorCredito) {
		this.totalValorCredito = totalValorCredito;
	}

	public void setTotalValorDebito(BigDecimal totalValorDebito) {
		this.totalValorDebito = totalValorDebito;
	}

	public void setTotalValorIss(BigDecimal totalValorIss) {
		this.totalValorIss = totalValorIss;
	}

	/**
	 * Compares every field pairwise, treating two nulls as equal and null against non-null as
	 * different, and returns false at the first mismatch.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
        // instanceof is false for null, so this line also covers a null argument.
        if (!(o instanceof LancamentoServicoVO)) return false;
        final LancamentoServicoVO other = (LancamentoServicoVO) o;
        // Asking the other object through canEqual keeps equality symmetric when a subclass
        // overrides canEqual to refuse instances of this class.
        if (!other.canEqual((Object) this)) return false;
        final Object this$contaContabilCosif = this.getContaContabilCosif();
        final Object other$contaContabilCosif = other.getContaContabilCosif();
        if (this$contaContabilCosif == null ? other$contaContabilCosif != null : !this$contaContabilCosif.equals(other$contaContabilCosif))
            return false;
        final Object this$tituloCosif = this.getTituloCosif();
        final Object other$tituloCosif = other.getTituloCosif();
        if (this$tituloCosif == null ? other$tituloCosif != null : !this$tituloCosif.equals(other$tituloCosif))
            return false;
        final Object this$codigoRubrica = this.getCodigoRubrica();
        final Object other$codigoRubrica = other.getCodigoRubrica();
        if (this$codigoRubrica == null ? other$codigoRubrica != null : !this$codigoRubrica.equals(other$codigoRubrica))
            return false;
        final Object this$descricaoRubrica = this.getDescricaoRubrica();
        final Object other$descricaoRubrica = other.getDescricaoRubrica();
        if (this$descricaoRubrica == null ? other$descricaoRubrica != null : !this$descricaoRubrica.equals(other$descricaoRubrica))
            return false;
        final Object this$mes = this.getMes();
        final Object other$mes = other.getMes();
        if (this$mes == null ? other$mes != null : !this$mes.equals(other$mes))
            return false;
        final Object this$exercicio = this.getExercicio();
        final Object other$exercicio = other.getExercicio();
        if (this$exercicio == null ? other$exercicio != null : !this$exercicio.equals(other$exercicio))
            return false;
        final Object this$idListaServico = this.getIdListaServico();
        final Object other$idListaServico = other.getIdListaServico();
        if (this$idListaServico == null ? other$idListaServico != null : !this$idListaServico.equals(other$idListaServico))
            return false;
        // BigDecimal.equals also compares scale, so an aliquota of 5.0 and one of 5.00 make the
        // two objects unequal; the same holds for the three totals.
        final Object this$aliquota = this.getAliquota();
        final Object other$aliquota = other.getAliquota();
        if (this$aliquota == null ? other$aliquota != null : !this$aliquota.equals(other$aliquota))
            return false;
        final Object this$totalValorCredito = this.getTotalValorCredito();
        final Object other$totalValorCredito = other.getTotalValorCredito();
        if (this$totalValorCredito == null ? other$totalValorCredito != null : !this$totalValorCredito.equals(other$totalValorCredito))
            return false;
        final Object this$totalValorDebito = this.getTotalValorDebito();
        final Object other$totalValorDebito = other.getTotalValorDebito();
        if (this$totalValorDebito == null ? other$totalValorDebito != null : !this$totalValorDebito.equals(other$totalValorDebito))
            return false;
        final Object this$totalValorIss = this.getTotalValorIss();
        final Object other$totalValorIss = other.getTotalValorIss();
        if (this$totalValorIss == null ? other$totalValorIss != null : !this$totalValorIss.equals(other$totalValorIss))
            return false;
        return true;
	}

	/**
	 * Hook for subclasses: one that adds fields to equality can override it so that a plain
	 * LancamentoServicoVO never equals an instance of that subclass.
	 */
	protected boolean canEqual(Object other) {
        return other instanceof LancamentoServicoVO;
    }

	/**
	 * Uses the same eleven fields as equals, so equal objects hash alike. Each step multiplies the
	 * running value by 59 and adds the field's hash, or 43 for null. With a null first field the
	 * value becomes 1*59+43 = 102, and a null second field gives 102*59+43 = 6061. int overflow
	 * later wraps around, which still gives the same result for the same field values.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
        int result = 1;
        final Object $contaContabilCosif = this.getContaContabilCosif();
        result = result * PRIME + ($contaContabilCosif == null ? 43 : $contaContabilCosif.hashCode());
        final Object $tituloCosif = this.getTituloCosif();
        result = result * PRIME + ($tituloCosif == null ? 43 : $tituloCosif.hashCode());
        final Object $codigoRubrica = this.getCodigoRubrica();
        result = result * PRIME + ($codigoRubrica == null ? 43 : $codigoRubrica.hashCode());
        final Object $descricaoRubrica = this.getDescricaoRubrica();
        result = result * PRIME + ($descricaoRubrica == null ? 43 : $descricaoRubrica.hashCode());
        final Object $mes = this.getMes();
        result = result * PRIME + ($mes == null ? 43 : $mes.hashCode());
        final Object $exercicio = this.getExercicio();
        result = result * PRIME + ($exercicio == null ? 43 : $exercicio.hashCode());
        final Object $idListaServico = this.getIdListaServico();
        result = result * PRIME + ($idListaServico == null ? 43 : $idListaServico.hashCode());
        final Object $aliquota = this.getAliquota();
        result = result * PRIME + ($aliquota == null ? 43 : $aliquota.hashCode());
        final Object $totalValorCredito = this.getTotalValorCredito();
        result = result * PRIME + ($totalValorCredito == null ? 43 : $totalValorCredito.hashCode());
        final Object $totalValorDebito = this.getTotalValorDebito();
        result = result * PRIME + ($totalValorDebito == null ? 43 : $totalValorDebito.hashCode());
        final Object $totalValorIss = this.getTotalValorIss();
        result = result * PRIME + ($totalValorIss == null ? 43 : $totalValorIss.hashCode());
        return result;

	}

	/**
	 * Prints every field by name through the getters; a null field prints as null.
	 */
	@Override
	public String toString() {
		return "LancamentoServicoVO(contaContabilCosif=" + this.getContaContabilCosif() + ", tituloCosif=" + this.getTituloCosif() + ", codigoRubrica=" + this.getCodigoRubrica() + ", descricaoRubrica=" + this.getDescricaoRubrica() + ", mes=" + this.getMes() + ", exercicio=" + this.getExercicio() + ", idListaServico=" + this.getIdListaServico() + ", aliquota=" + this.getAliquota() + ", totalValorCredito=" + this.getTotalValorCredito() + ", totalValorDebito=" + this.getTotalValorDebito() + ", totalValorIss=" + this.getTotalValorIss() + ")";

	}

}
