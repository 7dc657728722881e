/*
 * Holds one activity code entry as a mutable serializable bean. It carries a code and description,
 * a movement flag, a risk grade, two status values of type CnaeSituacaoUnico, a calculation base
 * value, a validity start date and a numeric activity classification. It has getters and setters
 * only, so any rule on these values has to be kept by the code that fills or reads it.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CnaeUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String codigo;
    private String descricao;
    /**
     * Starts false on construction, but setAdmiteMovimento(null) still stores null, so readers of
     * this Boolean must allow for null.
     */
    private Boolean admiteMovimento = false;
    private String grauRisco;
    /**
     * Both situacao fields hold CnaeSituacaoUnico, so in JSON they travel as the letters A, P or V
     * through that enum's Jackson methods, and an unknown letter becomes null.
     */
    private CnaeSituacaoUnico situacaoMei;
    private CnaeSituacaoUnico situacaoSna;
    /**
     * BigDecimal keeps the scale it was given, so 10.0 and 10.00 are not equal under equals even
     * though compareTo returns 0.
     */
    private BigDecimal valorBaseCalculo;
    /**
     * java.util.Date is mutable, and the getter hands out the stored instance itself.
     */
    private Date inicioValidade;

    /**
     * Kept as a raw Long rather than an enum, so any number passes through unchecked.
     */
    private Long classificacaoAtividade;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(final String descricao) {
        this.descricao = descricao;
    }

    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return codigo;
    }

    public Boolean getAdmiteMovimento() {
        return admiteMovimento;
    }

    public void setAdmiteMovimento(final Boolean admiteMovimento) {
        this.admiteMovimento = admiteMovimento;
    }

    public String getGrauRisco() {
        return grauRisco;
    }

    public void setGrauRisco(final String grauRisco) {
        this.grauRisco = grauRisco;
    }

    public CnaeSituacaoUnico getSituacaoMei() {
        return situacaoMei;
    }

    public void setSituacaoMei(final CnaeSituacaoUnico situacaoMei) {
        this.situacaoMei = situacaoMei;
    }

    public CnaeSituacaoUnico getSituacaoSna() {
        return situacaoSna;
    }

    public void setSituacaoSna(final CnaeSituacaoUnico situacaoSna) {
        this.situacaoSna = situacaoSna;
    }

    public BigDecimal getValorBaseCalculo() {
        return valorBaseCalculo;
    }

    public void setValorBaseCalculo(final BigDecimal valorBaseCalculo) {
        this.valorBaseCalculo = valorBaseCalculo;
    }

    public Date getInicioValidade() {
        return inicioValidade;
    }

    public void setInicioValidade(final Date inicioValidade) {
        this.inicioValidade = inicioValidade;
    }

    public Long getClassificacaoAtividade() {
        return classificacaoAtividade;
    }

    public void setClassificacaoAtividade(final Long classificacaoAtividade) {
        this.classificacaoAtividade = classificacaoAtividade;
    }

}
