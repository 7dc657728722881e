/*
 * Carries a record with a BigDecimal named rbt, keyed by month, year and the ids of a cadastro,
 * anexo and faixa, with no logic beyond storing those values.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * Lombok's Data adds equals, hashCode and toString over all seven fields, and it skips generating
 * the getters and setters written below because they already exist.
 */
@Data
public class HistoricoRbtVo {

    private Long id;
    private Long mes;
    private Long ano;
    private Long idCadastro;
    private Long idAnexo;
    private Long idFaixa;
    private BigDecimal rbt;

    public Long getId() {
        return id;
    }

    public Long getMes() {
        return mes;
    }

    public Long getAno() {
        return ano;
    }

    public Long getIdCadastro() {
        return idCadastro;
    }

    public Long getIdAnexo() {
        return idAnexo;
    }

    public Long getIdFaixa() {
        return idFaixa;
    }

    public BigDecimal getRbt() {
        return rbt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMes(Long mes) {
        this.mes = mes;
    }

    public void setAno(Long ano) {
        this.ano = ano;
    }

    public void setIdCadastro(Long idCadastro) {
        this.idCadastro = idCadastro;
    }

    public void setIdAnexo(Long idAnexo) {
        this.idAnexo = idAnexo;
    }

    public void setIdFaixa(Long idFaixa) {
        this.idFaixa = idFaixa;
    }

    public void setRbt(BigDecimal rbt) {
        this.rbt = rbt;
    }
}
