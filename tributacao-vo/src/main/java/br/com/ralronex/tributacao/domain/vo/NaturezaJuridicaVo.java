/*
 * Serializable holder for a legal-nature record: an id, a description and a string flag that
 * verificaObrigaContratoSocial turns into a boolean.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class NaturezaJuridicaVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long idNaturezaJuridica;
    private String descricao;
    private String obrigaContratoSocial;

    public Long getIdNaturezaJuridica() {
        return idNaturezaJuridica;
    }

    public void setIdNaturezaJuridica(Long idNaturezaJuridica) {
        this.idNaturezaJuridica = idNaturezaJuridica;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObrigaContratoSocial() {
        return obrigaContratoSocial;
    }

    /**
     * True only for exactly "S"; null, "s" or "N" give false. Putting the literal on the left
     * keeps a null flag from throwing.
     */
    public boolean verificaObrigaContratoSocial(){
        return "S".equals(obrigaContratoSocial);
    }

    public void setObrigaContratoSocial(String obrigaContratoSocial) {
        this.obrigaContratoSocial = obrigaContratoSocial;
    }

}
