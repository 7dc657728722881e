/*
 * Serializable record of a request: id, status text, incentives text, fiscal year and a PDF flag.
 */
package br.com.ralronex.tributacao.domain.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class SolicitacaoSimplesMunicipalVO implements Serializable {


    private static final long serialVersionUID = -5465767462915369735L;

    private Long id;
    private String situacao;
    private String incentivos;
    private Integer exercicio;
    /**
     * Boolean wrapper, so it may be null, and its accessor is getTemPDF rather than isTemPDF.
     */
    private Boolean temPDF;


    public Long getId() {
        return id;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getIncentivos() {
        return incentivos;
    }

    public Integer getExercicio() {
        return exercicio;
    }

    public Boolean getTemPDF() {
        return temPDF;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public void setIncentivos(String incentivos) {
        this.incentivos = incentivos;
    }

    public void setExercicio(Integer exercicio) {
        this.exercicio = exercicio;
    }

    public void setTemPDF(Boolean temPDF) {
        this.temPDF = temPDF;
    }

}
