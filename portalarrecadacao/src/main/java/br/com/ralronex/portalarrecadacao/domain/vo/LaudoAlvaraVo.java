/*
 * Plain serializable holder for one report record: request number, type, status, validity date,
 * two inspection fields and a free-text note. Every field starts null and is read and written only
 * through its own getter and setter, with no validation or conversion in between.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class LaudoAlvaraVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numeroSolicitacao;
    private String tipoLaudo;
    private String situacaoLaudo;
    /**
     * The getter hands back this same Date instance and the setter stores the caller's instance,
     * so a change made to the returned object also changes the value held here.
     */
    private Date dataValidade;
    /**
     * This field and vistoriadoFiscalizacao are held as String, not Boolean, so any check on them
     * must compare text.
     */
    private String vistoriar;
    private String vistoriadoFiscalizacao;
    private String observacao;

    public String getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public void setNumeroSolicitacao(String numeroSolicitacao) {
        this.numeroSolicitacao = numeroSolicitacao;
    }

    public String getTipoLaudo() {
        return tipoLaudo;
    }

    public void setTipoLaudo(String tipoLaudo) {
        this.tipoLaudo = tipoLaudo;
    }

    public String getSituacaoLaudo() {
        return situacaoLaudo;
    }

    public void setSituacaoLaudo(String situacaoLaudo) {
        this.situacaoLaudo = situacaoLaudo;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public String getVistoriar() {
        return vistoriar;
    }

    public void setVistoriar(String vistoriar) {
        this.vistoriar = vistoriar;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getVistoriadoFiscalizacao() {
        return vistoriadoFiscalizacao;
    }

    public void setVistoriadoFiscalizacao(String vistoriadoFiscalizacao) {
        this.vistoriadoFiscalizacao = vistoriadoFiscalizacao;
    }

}
