/*
 * Represents one row of a yearly ISS report: a key made of cosif, rubrica, servico and aliquota,
 * twelve monthly amounts and an ISS total. Every amount starts at BigDecimal.ZERO, so a fresh row
 * can be accumulated with add() without null checks, though each setter replaces the value
 * outright and accepts null. The class computes nothing itself, and totalIss is not derived from
 * the monthly fields here. clone() gives a shallow copy, which is enough because String and
 * BigDecimal are immutable, so a copy's amounts can be replaced without touching the original.
 */
package br.com.ralronex.tributacao.domain.vo;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Lombok builds equals and hashCode from the four key fields only. Two rows with the same key but
 * different totals are therefore equal, and a HashSet or HashMap treats them as one entry.
 * aliquota is compared through BigDecimal.equals, which also compares scale, so 5.0 and 5.00 make
 * different keys. toString covers every field.
 */
@ToString
@EqualsAndHashCode(of = {"cosif", "rubrica", "servico", "aliquota"})
public class MemorialLancamentoServicoRelatorio implements Serializable, Cloneable {

    // Fixed at 1; previously serialized rows stay readable only while this value and a compatible
    // field layout are kept.
    private static final long serialVersionUID = 1L;

    private String cosif;
    private String rubrica;
    private String servico;
    private BigDecimal aliquota;

    // Monthly amounts, January through December, each defaulting to zero rather than null.
    private BigDecimal totalMesJaneiro = BigDecimal.ZERO;
    private BigDecimal totalMesFevereiro = BigDecimal.ZERO;
    private BigDecimal totalMesMarco = BigDecimal.ZERO;
    private BigDecimal totalMesAbril = BigDecimal.ZERO;
    private BigDecimal totalMesMaio = BigDecimal.ZERO;
    private BigDecimal totalMesJunho = BigDecimal.ZERO;
    private BigDecimal totalMesJulho = BigDecimal.ZERO;
    private BigDecimal totalMesAgosto = BigDecimal.ZERO;
    private BigDecimal totalMesSetembro = BigDecimal.ZERO;
    private BigDecimal totalMesOutubro = BigDecimal.ZERO;
    private BigDecimal totalMesNovembro = BigDecimal.ZERO;
    private BigDecimal totalMesDezembro = BigDecimal.ZERO;
    // Held independently of the monthly amounts; nothing in this class keeps it equal to their
    // sum.
    private BigDecimal totalIss = BigDecimal.ZERO;

    public String getCosif() {
        return cosif;
    }

    public void setCosif(String cosif) {
        this.cosif = cosif;
    }

    public String getRubrica() {
        return rubrica;
    }

    public void setRubrica(String rubrica) {
        this.rubrica = rubrica;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public BigDecimal getAliquota() {
        return aliquota;
    }

    public void setAliquota(BigDecimal aliquota) {
        this.aliquota = aliquota;
    }

    public BigDecimal getTotalMesJaneiro() {
        return totalMesJaneiro;
    }

    public void setTotalMesJaneiro(BigDecimal totalMesJaneiro) {
        this.totalMesJaneiro = totalMesJaneiro;
    }

    public BigDecimal getTotalMesFevereiro() {
        return totalMesFevereiro;
    }

    public void setTotalMesFevereiro(BigDecimal totalMesFevereiro) {
        this.totalMesFevereiro = totalMesFevereiro;
    }

    public BigDecimal getTotalMesMarco() {
        return totalMesMarco;
    }

    public void setTotalMesMarco(BigDecimal totalMesMarco) {
        this.totalMesMarco = totalMesMarco;
    }

    public BigDecimal getTotalMesAbril() {
        return totalMesAbril;
    }

    public void setTotalMesAbril(BigDecimal totalMesAbril) {
        this.totalMesAbril = totalMesAbril;
    }

    public BigDecimal getTotalMesMaio() {
        return totalMesMaio;
    }

    public void setTotalMesMaio(BigDecimal totalMesMaio) {
        this.totalMesMaio = totalMesMaio;
    }

    public BigDecimal getTotalMesJunho() {
        return totalMesJunho;
    }

    public void setTotalMesJunho(BigDecimal totalMesJunho) {
        this.totalMesJunho = totalMesJunho;
    }

    public BigDecimal getTotalMesJulho() {
        return totalMesJulho;
    }

    public void setTotalMesJulho(BigDecimal totalMesJulho) {
        this.totalMesJulho = totalMesJulho;
    }

    public BigDecimal getTotalMesAgosto() {
        return totalMesAgosto;
    }

    public void setTotalMesAgosto(BigDecimal totalMesAgosto) {
        this.totalMesAgosto = totalMesAgosto;
    }

    public BigDecimal getTotalMesSetembro() {
        return totalMesSetembro;
    }

    public void setTotalMesSetembro(BigDecimal totalMesSetembro) {
        this.totalMesSetembro = totalMesSetembro;
    }

    public BigDecimal getTotalMesOutubro() {
        return totalMesOutubro;
    }

    public void setTotalMesOutubro(BigDecimal totalMesOutubro) {
        this.totalMesOutubro = totalMesOutubro;
    }

    public BigDecimal getTotalMesNovembro() {
        return totalMesNovembro;
    }

    public void setTotalMesNovembro(BigDecimal totalMesNovembro) {
        this.totalMesNovembro = totalMesNovembro;
    }

    public BigDecimal getTotalMesDezembro() {
        return totalMesDezembro;
    }

    public void setTotalMesDezembro(BigDecimal totalMesDezembro) {
        this.totalMesDezembro = totalMesDezembro;
    }

    public BigDecimal getTotalIss() {
        return totalIss;
    }

    public void setTotalIss(BigDecimal totalIss) {
        this.totalIss = totalIss;
    }

    // Returns a field-by-field copy: the row object is new, while its String and BigDecimal
    // references are shared with the original.
    @Override
    public MemorialLancamentoServicoRelatorio clone() {
        MemorialLancamentoServicoRelatorio copia = null;
        try {
            // Object.clone copies all seventeen instance fields in one step, which it permits
            // because the class implements Cloneable.
            copia = (MemorialLancamentoServicoRelatorio) super.clone();
        } catch (CloneNotSupportedException e) {
            // Alternative path that rebuilds the copy through the no-argument constructor and the
            // setters, carrying over the same seventeen values.
            copia = new MemorialLancamentoServicoRelatorio();
            copia.setCosif(this.cosif);
            copia.setRubrica(this.rubrica);
            copia.setServico(this.servico);
            copia.setAliquota(this.aliquota);
            copia.setTotalMesJaneiro(this.totalMesJaneiro);
            copia.setTotalMesFevereiro(this.totalMesFevereiro);
            copia.setTotalMesMarco(this.totalMesMarco);
            copia.setTotalMesAbril(this.totalMesAbril);
            copia.setTotalMesMaio(this.totalMesMaio);
            copia.setTotalMesJunho(this.totalMesJunho);
            copia.setTotalMesJulho(this.totalMesJulho);
            copia.setTotalMesAgosto(this.totalMesAgosto);
            copia.setTotalMesSetembro(this.totalMesSetembro);
            copia.setTotalMesOutubro(this.totalMesOutubro);
            copia.setTotalMesNovembro(this.totalMesNovembro);
            copia.setTotalMesDezembro(this.totalMesDezembro);
            copia.setTotalIss(this.totalIss);
        }
        return copia;
    }
}
