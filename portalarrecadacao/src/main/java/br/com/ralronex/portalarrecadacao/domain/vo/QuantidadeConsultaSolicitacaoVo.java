/*
 * Serializable row of counts for one month and year: prior consultations, requests, risk A, risk C
 * and permits issued. The no-argument constructor zeroes the five counters, so a caller can add to
 * them right away. The full constructor stores whatever it is given, including null.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class QuantidadeConsultaSolicitacaoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer mes;

    private Integer ano;

    private Long consultaPrevia;

    private Long solicitacao;

    private Long riscoA;

    private Long riscoC;

    private Long alvaraEmitido;

    /**
     * Leaves mes and ano null but sets every counter to 0L. For example,
     * setSolicitacao(getSolicitacao() + 1) on a new instance gives 1 and does not throw a
     * NullPointerException on unboxing.
     */
    public QuantidadeConsultaSolicitacaoVo() {
        inicializarTotalizadores();
    }

    /**
     * Public, so an existing instance can be reset. It zeroes only the five counters and keeps mes
     * and ano as they are.
     */
    public void inicializarTotalizadores() {
        this.consultaPrevia = 0L;
        this.solicitacao = 0L;
        this.riscoA = 0L;
        this.riscoC = 0L;
        this.alvaraEmitido = 0L;
    }

    /**
     * Performs no zeroing or null checks, so any counter passed as null stays null, and its getter
     * returns null.
     */
    public QuantidadeConsultaSolicitacaoVo(Integer mes, Integer ano, Long consultaPrevia, Long solicitacao, Long riscoA,
            Long riscoC, Long alvaraEmitido) {
        this.mes = mes;
        this.ano = ano;
        this.consultaPrevia = consultaPrevia;
        this.solicitacao = solicitacao;
        this.riscoA = riscoA;
        this.riscoC = riscoC;
        this.alvaraEmitido = alvaraEmitido;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Long getConsultaPrevia() {
        return consultaPrevia;
    }

    public void setConsultaPrevia(Long consultaPrevia) {
        this.consultaPrevia = consultaPrevia;
    }

    public Long getSolicitacao() {
        return solicitacao;
    }

    public void setSolicitacao(Long solicitacao) {
        this.solicitacao = solicitacao;
    }

    public Long getRiscoA() {
        return riscoA;
    }

    public void setRiscoA(Long riscoA) {
        this.riscoA = riscoA;
    }

    public Long getRiscoC() {
        return riscoC;
    }

    public void setRiscoC(Long riscoC) {
        this.riscoC = riscoC;
    }

    public Long getAlvaraEmitido() {
        return alvaraEmitido;
    }

    public void setAlvaraEmitido(Long alvaraEmitido) {
        this.alvaraEmitido = alvaraEmitido;
    }

}
